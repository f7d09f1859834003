package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.H_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import com.pridatia.best.PridaTia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import util.PreferenceHelper;

/** The shared stand-ins do the framework's work: process lifecycle, fragments, lists, files, prefs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedHelpersTest {
    /** PridaTia's generated adapter gets ON_START once per return to the foreground (J3's trigger). */
    @Test
    @Config(application = PridaTia.class)
    public void processStartReachesPridaTiaOncePerForeground() {
        PridaTia.putString2(RuntimeEnvironment.getApplication(), "open_admob_id", "unit");
        AdManager.platformId = 7;
        AdManager.admobLoading = AdManager.adShowing = AdManager.otherAdShowing = false;
        int requests = AdManager.fetchCount;
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(requests + 1, AdManager.fetchCount);
        second.pause().stop();
        first.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        first.restart();
        // Back within 700 ms: the process never left the foreground.
        assertEquals(requests + 1, AdManager.fetchCount);
        first.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        first.restart();
        assertEquals(requests + 2, AdManager.fetchCount);
    }

    public static class LabelFragment extends p_2 {
        @Override
        public View y(LayoutInflater inflater, ViewGroup container) {
            TextView view = new TextView(inflater.getContext());
            view.setText("picker");
            return view;
        }
    }

    @Test
    public void fragmentViewIsAddedToTheContainerAndPopped() {
        t_2 activity = Robolectric.buildActivity(t_2.class).setup().get();
        H_2 manager = activity.s.b();
        p_2 fragment = p_2.t(activity, LabelFragment.class.getName());
        new a_2(manager).b(fragment).e(false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("picker", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(1, manager.B());
        assertSame(manager, fragment.l());
        manager.M();
        assertEquals(0, content.getChildCount());
        assertEquals(0, manager.B());
        // The close path still reaches the activity after the pop.
        assertSame(activity, fragment.k());
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextHolder(View itemView) {
            super(itemView);
        }
    }

    @Test
    public void recyclerViewShowsEveryItemAndRebindsAChangedOne() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        RecyclerView.Adapter<TextHolder> adapter = new RecyclerView.Adapter<TextHolder>() {
            public int getItemCount() {
                return items.size();
            }

            public void onBindViewHolder(TextHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }

            public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TextHolder(new TextView(parent.getContext()));
            }
        };
        RecyclerView list = new RecyclerView(context);
        list.setAdapter(adapter);
        LinearLayout row = (LinearLayout) list.getChildAt(0);
        assertEquals(3, row.getChildCount());
        items.set(1, "B");
        items.set(2, "C");
        adapter.notifyItemChanged(1);
        assertEquals("B", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("c", ((TextView) row.getChildAt(2)).getText().toString());
    }

    @Test
    public void fileProviderServesTheFileOfItsUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "IMG 1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        Uri uri = FileProvider.getUriForFile(context, "com.pridatia.best.provider", file);
        assertEquals("com.pridatia.best.provider", uri.getAuthority());
        assertEquals("image/jpeg", context.getContentResolver().getType(uri));
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("IMG 1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void preferenceHelperIsTheDefaultStore() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("timersize", "3S").commit();
        assertEquals("3S", PreferenceHelper.getPreferences(context).getString("timersize", null));
        assertNull(PreferenceHelper.getPreferences(context).getString("delay", null));
    }
}
