package monitor;

import supply.InstanceSupplier;

/** Records each return of the app to the foreground: a count and the last time. */
public final class ForegroundTracker {
    private final InstanceSupplier monitor;

    public ForegroundTracker(InstanceSupplier monitor) {
        this.monitor = monitor;
    }

    public synchronized void onForeground() {
        NamedMonitor store = (NamedMonitor) monitor.get();
        store.putLong("count", store.getLong("count") + 1);
        store.putLong("last", System.currentTimeMillis());
    }
}
