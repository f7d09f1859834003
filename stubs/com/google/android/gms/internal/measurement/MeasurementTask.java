// Stand-in for the measurement SDK's worker task; kind 2 registers an event listener with the
// service when there is one.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class MeasurementTask implements Runnable {
    private final Object sdk;
    private final Object wrapper;
    private final int kind;

    public MeasurementTask(Object sdk, Object wrapper, int kind) {
        this.sdk = sdk;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementSdk instance = (MeasurementSdk) sdk;
        if (kind == 2 && instance.service != null) {
            try {
                instance.service.registerOnMeasurementEventListener((EventListenerWrapper) wrapper);
            } catch (RemoteException e) {
                Log.w(instance.logTag, "Failed to register event listener", e);
            }
        }
    }
}
