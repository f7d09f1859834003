/*
 * Shows one row per filter in a RecyclerView. Each row has a thumbnail read from
 * files/thumbs/<name>.jpg, a label derived from the name, and a highlight when it is the selected
 * position. Filters matching a FilterType get a done or lock icon from a preference boolean keyed
 * by the lower-case name; others get a transparent icon. Each bind installs a FilterClickListener
 * holding this adapter and the row's position. That listener updates selectedPosition, notifies
 * the changed rows and calls listener.
 */
package app.ui;

import app.core.AppContext;

import util.PreferenceHelper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.listeners.AdPurchaseCallback;

import com.pridatia.best.PridaTia;
import com.pridatia.best.R;

import filters.FilterItem;
import filters.FilterType;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Case-insensitive match of the item's toString against each FilterType in a linear scan; a
     * null item throws.
     */
    public static boolean isKnownFilter(FilterItem filterName) {
        for (int i = 0; i < FilterType.values().length; i++) {
            if (filterName.toString().equalsIgnoreCase(FilterType.values()[i].toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        // A null list shows as empty.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        RecyclerView.ViewHolder viewHolder = baseHolder;
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        List<FilterItem> filterList = this.items;
        FilterItem filterObj = filterList.get(position);
        ImageView thumb = holder.thumbnail;
        String thumbsDir =
                new File(this.context.getFilesDir().getAbsolutePath(), "thumbs").getAbsolutePath();
        // A filter named VINTAGE_FILTER maps to thumbs/vintage_filter.jpg. decodeFile returns null
        // for a missing file, which clears the image.
        String imagePath = thumbsDir + "/" + filterObj.name().toLowerCase(Locale.ROOT) + ".jpg";
        new BitmapFactory.Options().inScaled = false;
        thumb.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        filterList.get(position).toString();
        if (isKnownFilter(filterList.get(position))) {
            String filterName = filterList.get(position).toString().toLowerCase(Locale.ROOT);
            PridaTia instance = PridaTia.instance;
            // The key is the lower-case toString; an absent key reads false and shows the lock.
            if (PreferenceHelper.getPreferences(this.context).getBoolean(filterName, false)) {
                holder.statusIcon.setImageResource(R.drawable.baseline_done_24);
            } else {
                holder.statusIcon.setImageResource(R.drawable.baseline_lock_24);
            }
        } else {
            holder.statusIcon.setImageResource(android.R.color.transparent);
        }

        // Lower-cases the name, removes every "filter", drops one trailing underscore and
        // upper-cases it: VINTAGE_FILTER becomes vintage_, then VINTAGE.
        holder.label.setText(filterObj.name().toLowerCase(Locale.ROOT).replaceAll("filter", "").replaceAll("_$", "").toUpperCase(Locale.ROOT));

        if (position == this.selectedPosition) {
            holder.selectionFrame.setBackgroundResource(R.drawable.rounded_border);
            holder.label.setTextColor(AppContext.context.getResources().getColor(R.color.accent_color));
        } else {
            // Resource 0 removes the highlight background.
            holder.selectionFrame.setBackgroundResource(0);
            holder.label.setTextColor(Color.WHITE);
        }

        // The listener keeps the position as bound and reads items at that index when clicked.
        holder.container.setOnClickListener(new FilterClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.filter_thumbnail_row, parent, false);
        FilterViewHolder holder = new FilterViewHolder(inflate);
        holder.thumbnail = inflate.findViewById(R.id.filter_thumbnail);
        holder.statusIcon = inflate.findViewById(R.id.img_ad);
        holder.label = inflate.findViewById(R.id.filter_label);
        holder.container = inflate.findViewById(R.id.container);
        holder.selectionFrame = inflate.findViewById(R.id.selection_frame);
        return holder;
    }

    public final Context context;
    public final List<FilterItem> items;
    /**
     * Starts at 0, so the first row is highlighted until another is chosen.
     */
    public int selectedPosition = 0;

    public FilterAdapter(Context context, List<FilterItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * May stay null; clicks then change the selection without a callback.
     */
    public AdPurchaseCallback listener;
}
