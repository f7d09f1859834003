package base;

import androidx.fragment.app.FragmentActivity;

/** Base of the app's screens; getDelegate() gives the action-bar delegate. */
public class BaseActivity extends FragmentActivity {
    private ActivityDelegate delegate;

    public ActivityDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }
}
