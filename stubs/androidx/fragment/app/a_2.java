// Stand-in for androidx.fragment.app.BackStackRecord (minified a_2): a transaction that adds
// fragments and puts them on the back stack; e() commits at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class a_2 {
    private final H_2 manager;
    private final ArrayList<p_2> added = new ArrayList<>();

    public a_2(H_2 manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the manager's container, on the back stack. */
    public a_2 b(p_2 fragment) {
        added.add(fragment);
        return this;
    }

    /** Commits now; returns the back-stack index of the last entry. */
    public int e(boolean allowStateLoss) {
        int index = -1;
        for (p_2 fragment : added) {
            index = manager.add(fragment);
        }
        return index;
    }
}
