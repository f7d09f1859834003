// Stand-in for androidx.fragment.app.FragmentActivity: a framework Activity whose controller
// mFragments hands out its single fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final FragmentController mFragments = new FragmentController(new FragmentManager(this));

    /** Stand-in for androidx.fragment.app.FragmentController. */
    public static final class FragmentController {
        private final FragmentManager manager;

        FragmentController(FragmentManager manager) {
            this.manager = manager;
        }

        public FragmentManager getSupportFragmentManager() {
            return manager;
        }
    }
}
