package base;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;

/** An action bar backed by the screen's own Toolbar, showing the activity title. */
public class ToolbarWrapperBar extends d_2 {
    public final Toolbar toolbar;
    public final ActivityDelegate.WindowCallback windowCallback;
    public Window.Callback menuCallback;

    public ToolbarWrapperBar(Toolbar toolbar, CharSequence title, ActivityDelegate.WindowCallback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        toolbar.setTitle(title);
    }
}
