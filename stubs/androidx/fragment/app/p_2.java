// Stand-in for androidx.fragment.app.Fragment (minified p_2): x = onCreate, y = onCreateView,
// H = onViewCreated, k = requireActivity, l = its fragment manager, q = getResources,
// t = instantiate by class name.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class p_2 {
    t_2 host;
    H_2 manager;
    View view;

    public static p_2 t(Context context, String className) {
        try {
            return (p_2) Class.forName(className, true, context.getClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }

    public void x(Bundle savedInstanceState) {
    }

    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void H(View view) {
    }

    public Resources q() {
        return k().getResources();
    }

    public t_2 k() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public H_2 l() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }
}
