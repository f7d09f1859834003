// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: the process-wide lifecycle (`sInstance`)
// whose registry `mRegistry` follows the application's started activities.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    public final LifecycleRegistry mRegistry = new LifecycleRegistry();
}
