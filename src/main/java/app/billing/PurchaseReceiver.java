/*
 * Broadcast receiver for AdOverlayHelper. Its register method adds it to a context only once,
 * choosing the export flag on Android 13 and later; received broadcasts are only logged with their
 * action.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import adOrder.ReceiverCompat;

/**
 * Receives the store's purchase broadcasts for AdOverlayHelper. Registered at most once.
 */
public final class PurchaseReceiver extends BroadcastReceiver {
    public final AdOverlayHelper owner;
    public boolean exported;
    public boolean registered;

    public PurchaseReceiver(AdOverlayHelper owner, boolean exported) {
        this.owner = owner;
        this.exported = exported;
    }

    public final synchronized void register(Context context, IntentFilter filter) {
        // The synchronized check, together with the flag set at the end, keeps a second call from
        // registering the same receiver again.
        if (registered) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 2 = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED
            ReceiverCompat.registerReceiver(context, this, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 the two-argument form is used, because the export flag constants
            // are not available there.
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("PurchaseReceiver", "onReceive: " + intent.getAction());
    }
}
