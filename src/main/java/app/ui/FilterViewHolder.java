/*
 * Holds one filter row's views. FilterAdapter.onCreateViewHolder fills the fields right after
 * construction; they are null until then.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout selectionFrame;
    public TextView label;
    public ImageView thumbnail;
    public LinearLayout container;
    public ImageView statusIcon;

    public FilterViewHolder(View itemView) {
        super(itemView);
    }
}
