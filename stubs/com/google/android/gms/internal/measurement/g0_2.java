// Stand-in for the measurement SDK's instance: its event-listener list, its optional remote
// service and its single worker thread.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g0_2 {
    /** The remote measurement service; absent here. */
    public interface MeasurementEventService {
        void registerOnMeasurementEventListener(c0_2 listener) throws RemoteException;
    }

    public final String a = "FA";
    public final List<Pair<Object, c0_2>> e = new ArrayList<>();
    public MeasurementEventService i;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void b(Runnable r) {
        worker.execute(r);
    }
}
