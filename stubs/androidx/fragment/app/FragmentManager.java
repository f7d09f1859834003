// Stand-in for androidx.fragment.app.FragmentManager: adds fragment views into the host's container
// view and keeps them on a back stack.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    public final FragmentActivity host;
    /** The container view fragments are added into. */
    public int containerId = android.R.id.content;
    /** Run after each pop, when set. */
    public Runnable onPop;
    private final ArrayList<Fragment> backStack = new ArrayList<>();

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** Back-stack entry count. */
    public int getBackStackEntryCount() {
        return backStack.size();
    }

    /** Pops the top entry now: its view leaves the container. */
    public void popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return;
        }
        Fragment fragment = backStack.remove(backStack.size() - 1);
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
        if (onPop != null) {
            onPop.run();
        }
    }

    /** Attaches the fragment, builds its view into the container and pushes it. */
    int add(Fragment fragment) {
        fragment.host = host;
        fragment.manager = this;
        fragment.onCreate(null);
        ViewGroup container = host.findViewById(containerId);
        View view = fragment.onCreateView(LayoutInflater.from(host), container);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view);
        }
        backStack.add(fragment);
        return backStack.size() - 1;
    }
}
