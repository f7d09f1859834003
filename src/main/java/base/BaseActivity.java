package base;

import androidx.fragment.app.t_2;

/** Base of the app's screens; getDelegate() gives the action-bar delegate. */
public class BaseActivity extends t_2 {
    private ActivityDelegate delegate;

    public ActivityDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }
}
