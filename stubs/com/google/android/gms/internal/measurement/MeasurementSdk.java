// Stand-in for the measurement SDK's instance: its event-listener list, its optional remote
// service and its single worker thread.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MeasurementSdk {
    /** The remote measurement service; absent here. */
    public interface MeasurementEventService {
        void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException;
    }

    public final String logTag = "FA";
    public final List<Pair<Object, EventListenerWrapper>> eventListeners = new ArrayList<>();
    public MeasurementEventService service;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void execute(Runnable r) {
        worker.execute(r);
    }
}
