// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: the process-wide lifecycle (`k`) whose
// registry `h` follows the application's started activities.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner k = new ProcessLifecycleOwner();

    public final LifecycleRegistry h = new LifecycleRegistry();
}
