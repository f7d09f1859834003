/*
 * Relays a callback carrying a list to one of two targets fixed at construction. Kind 0 drains the
 * initialization-complete listeners queued on a zzej and notifies each one. Kind 1 passes the list
 * straight to to.b.
 */
package ads.callback;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.gms.internal.ads.C9;
import com.google.android.gms.internal.ads.n4;
import com.google.android.gms.internal.ads.to;

import java.util.ArrayList;
import java.util.List;

public final class InitCompleteNotifier extends C9 {
    public final int kind;
    public final Object target;

    public InitCompleteNotifier(zzej delegate) {
        kind = 0;
        target = delegate;
    }

    @Override
    public final void r0(List list) {
        switch (kind) {
            case 0:
                int index;
                ArrayList arrayList;
                // The listeners are copied and the shared list cleared inside the lock, then
                // called after the lock is released, so callbacks run without the lock held and
                // each drained listener is called once.
                synchronized (((zzej) target).a) {
                    ((zzej) target).c = false;
                    ((zzej) target).d = true;
                    arrayList = new ArrayList(((zzej) target).b);
                    ((zzej) target).b.clear();
                }
                // One status object is built from the list after the lock is released and is
                // shared by every listener in the batch.
                n4 status = zzej.b(list);
                int size = arrayList.size();
                for (index = 0; index < size; index++) {
                    ((OnInitializationCompleteListener) arrayList.get(index)).onInitializationComplete(status);
                }
                break;
            default:
                ((to) target).b(list);
                break;
        }
    }

    public InitCompleteNotifier(to delegate) {
        kind = 1;
        target = delegate;
    }
}
