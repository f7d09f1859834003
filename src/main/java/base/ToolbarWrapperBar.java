package base;

import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/** An action bar backed by the screen's own Toolbar, showing the activity title. */
public class ToolbarWrapperBar extends ActionBar {
    public final Toolbar toolbar;
    public final ActivityDelegate.WindowCallback windowCallback;
    public Window.Callback menuCallback;

    public ToolbarWrapperBar(Toolbar toolbar, CharSequence title, ActivityDelegate.WindowCallback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        toolbar.setTitle(title);
    }
}
