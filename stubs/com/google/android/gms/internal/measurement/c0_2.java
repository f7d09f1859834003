// Stand-in for the measurement SDK's event-listener wrapper handed to its service.
package com.google.android.gms.internal.measurement;

public class c0_2 {
    public final Object listener;

    public c0_2(Object listener) {
        this.listener = listener;
    }
}
