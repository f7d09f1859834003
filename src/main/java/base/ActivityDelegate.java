package base;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

import androidx.appcompat.app.ActionBar;

/** Holds an activity's action bar: a decor bar from the theme, or a toolbar installed by the app. */
public class ActivityDelegate {
    public final Object host;
    public ActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public final WindowCallback windowCallback = new WindowCallback();

    public ActivityDelegate(Object host) {
        this.host = host;
    }

    /** A theme that gives the window a decor action bar yields a DecorActionBar. */
    public void initActionBar() {
        if (actionBar == null && ((Activity) host).getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            actionBar = new DecorActionBar();
        }
    }

    public void invalidateOptionsMenu() {
        ((Activity) host).invalidateOptionsMenu();
    }

    /** Where the installed bar's menu callback is kept. */
    public static class WindowCallback {
        public Window.Callback menuCallback;
    }
}
