// Stand-in for androidx.fragment.app.FragmentActivity (minified t_2): a framework Activity whose
// controller `s` hands out its single fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class t_2 extends Activity {
    public final Controller s = new Controller(new H_2(this));

    /** Stand-in for androidx.fragment.app.FragmentController: b() is the fragment manager. */
    public static final class Controller {
        private final H_2 manager;

        Controller(H_2 manager) {
            this.manager = manager;
        }

        public H_2 b() {
            return manager;
        }
    }
}
