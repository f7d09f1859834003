/*
 * Routes process lifecycle events to PridaTia, calling onMoveToForeground only for ON_START and
 * returning at once on the catch-all ON_ANY pass.
 */
package com.pridatia.best;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class PridaTia_LifecycleAdapter {
    public final PridaTia app;

    public PridaTia_LifecycleAdapter(PridaTia app) {
        this.app = app;
    }

    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger provider) {
        boolean hasProvider = (provider != null);
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasProvider) {
                Integer stored = provider.mCalledMethods.get("onMoveToForeground");
                int flags = stored != null ? stored : 0;
                // Bit 1 in the logger marks that onMoveToForeground already ran for this dispatch.
                // When the bit is set, a second call is skipped, so the method runs once.
                boolean done = ((flags & CALL_TYPE_NO_ARGS) != 0);
                provider.mCalledMethods.put("onMoveToForeground", flags | CALL_TYPE_NO_ARGS);
                if (done) return;
            }
            app.onMoveToForeground();
        }
    }

    private static final int CALL_TYPE_NO_ARGS = 1;
}
