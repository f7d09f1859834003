// Stand-in for the measurement SDK's worker task; kind 2 registers an event listener with the
// service when there is one.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class Q_2 implements Runnable {
    private final Object sdk;
    private final Object wrapper;
    private final int kind;

    public Q_2(Object sdk, Object wrapper, int kind) {
        this.sdk = sdk;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        g0_2 instance = (g0_2) sdk;
        if (kind == 2 && instance.i != null) {
            try {
                instance.i.registerOnMeasurementEventListener((c0_2) wrapper);
            } catch (RemoteException e) {
                Log.w(instance.a, "Failed to register event listener", e);
            }
        }
    }
}
