package binding;

/** Marks a ServiceConnection that ConnectionTracker binds without recording it. */
public interface ServiceBindingMarker {
}
