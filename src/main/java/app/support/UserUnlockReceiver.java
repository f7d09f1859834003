/*
 * When its broadcast arrives, runs initializeApis on every registered AppHandle while holding
 * AppHandle.LOCK, so the instance map cannot change during the loop.
 */
package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import collections.MapValues;

import java.util.concurrent.atomic.AtomicReference;

public final class UserUnlockReceiver extends BroadcastReceiver {
    public static final AtomicReference receiverRef = new AtomicReference();
    public final Context context;

    public UserUnlockReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (AppHandle.LOCK) {
            for (AppHandle app : (Iterable<AppHandle>) (MapValues) AppHandle.INSTANCES.values()) {
                app.initializeApis();
            }
        }
        // Unregisters through the context given at construction, not the one passed to onReceive,
        // so later broadcasts no longer reach this receiver.
        this.context.unregisterReceiver(this);
    }
}
