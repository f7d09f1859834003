// Stand-in for the measurement SDK's event-listener wrapper handed to its service.
package com.google.android.gms.internal.measurement;

public class EventListenerWrapper {
    public final Object listener;

    public EventListenerWrapper(Object listener) {
        this.listener = listener;
    }
}
