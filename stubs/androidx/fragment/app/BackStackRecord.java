// Stand-in for androidx.fragment.app.BackStackRecord: a transaction that adds fragments and puts
// them on the back stack; commitInternal() commits at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {
    private final FragmentManager manager;
    private final ArrayList<Fragment> added = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the manager's container, on the back stack. */
    public BackStackRecord add(Fragment fragment) {
        added.add(fragment);
        return this;
    }

    /** Commits now; returns the back-stack index of the last entry. */
    public int commitInternal(boolean allowStateLoss) {
        int index = -1;
        for (Fragment fragment : added) {
            index = manager.add(fragment);
        }
        return index;
    }
}
