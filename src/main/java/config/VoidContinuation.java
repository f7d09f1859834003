package config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The app's task continuations under one name; kind 20 ends "set defaults" with a Task&lt;Void&gt;. */
@SuppressWarnings("rawtypes")
public final class VoidContinuation implements SuccessContinuation {
    public final int kind;

    public VoidContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Task then(Object result) {
        return Tasks.forResult(null);
    }
}
