/*
 * Builds and launches a full-screen ad overlay from stored session, ad and request objects, and
 * registers broadcast receivers for billing purchase updates. Fields are held as Object and cast
 * to concrete types at each use, so the constructor that filled them decides which casts succeed.
 * The e method reads live receiver state only while listening is true, and otherwise uses fixed
 * defaults. It then resolves an orientation and hands everything to zzm.zza in one
 * AdOverlayInfoParcel. registerBillingReceivers stores listening before registering, so later
 * calls to e follow the new mode.
 */
package app.billing;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;

import adOrder.ReceiverCompat;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.Df;
import com.google.android.gms.internal.ads.FA;
import com.google.android.gms.internal.ads.Fv;
import com.google.android.gms.internal.ads.Ru;
import com.google.android.gms.internal.ads.Uu;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.Wi;
import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.zzbzx;

public final class AdOverlayHelper implements ml {
    public final Object context;
    public final Object session;
    public final Object adData;
    public final Object listener;
    public final Object requestInfo;
    public final Object purchaseReceiver;
    public final Object alternativeBillingReceiver;
    /**
     * Set by the first constructor and by registerBillingReceivers. It chooses between receiver
     * values and defaults in e.
     */
    public boolean listening;

    public AdOverlayHelper(zzbzx context, ge session, Ru adData, Df listener, cv requestInfo, boolean listening, a9 purchaseReceiver, tq alternativeBillingReceiver) {
        this.context = context;
        this.session = session;
        this.adData = adData;
        this.listener = listener;
        this.requestInfo = requestInfo;
        this.listening = listening;
        this.purchaseReceiver = purchaseReceiver;
        this.alternativeBillingReceiver = alternativeBillingReceiver;
    }

    @Override
    public final void e(boolean showClose, Context context, Wi callback) {
        // Resolved from the session through Fv.W1. Its K field supplies the overlay object passed
        // into the parcel.
        kh adResponse = (kh) Fv.W1((FA) session);
        sf listener = (sf) this.listener;
        listener.R(true);
        Object purchaseReceiver = this.purchaseReceiver;
        // When not listening, hasBilling defaults to true, isBillingReady to false and volume to
        // 0.
        boolean hasBilling = this.listening ? ((a9) purchaseReceiver).c(true) : true;
        boolean isBillingReady;
        if (this.listening) {
            a9 receiver = (a9) purchaseReceiver;
            // The read happens under the receiver's own lock, so a value written under that lock
            // by another thread is visible here.
            synchronized (receiver) {
                isBillingReady = receiver.b;
            }
        } else {
            isBillingReady = false;
        }
        float volume = this.listening ? ((a9) purchaseReceiver).a() : 0.0F;
        Ru ad = (Ru) this.adData;
        boolean adFlag = ad.O;
        zzj settings = new zzj(hasBilling, true, isBillingReady, volume, -1, showClose, adFlag, false);
        // A null callback is skipped here but still passed into the parcel as null.
        if (callback != null) {
            callback.zzf();
        }
        zzt.zzi();
        jl appOverlay = (jl) ((mg) adResponse).K.zzb();
        int orientation = ad.Q;
        Object requestInfo = this.requestInfo;
        // -1 means the ad set no orientation, so the request's targeting value decides. For
        // example, zza 2 gives SCREEN_ORIENTATION_SENSOR_LANDSCAPE. Any other value, or no
        // targeting, logs an error and keeps ad.Q, which is still -1.
        if (orientation == -1) {
            zzw targeting = ((cv) requestInfo).j;
            if (targeting != null) {
                int orientationValue = targeting.zza;
                if (orientationValue == 1) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                } else if (orientationValue == 2) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                } else {
                    Wd.zze("Error setting app open orientation; no targeting orientation available.");
                    orientation = ad.Q;
                }
            } else {
                Wd.zze("Error setting app open orientation; no targeting orientation available.");
                orientation = ad.Q;
            }
        }
        zzbzx overlayContext = (zzbzx) this.context;
        String text = ad.B;
        Uu adInfo = ad.s;
        String bValue = adInfo.b;
        String adUnit = ((cv) requestInfo).f;
        // The alternative receiver reaches the overlay only when the ad's i0 flag is set.
        tq alternative = ad.i0 ? (tq) this.alternativeBillingReceiver : null;
        String aValue = adInfo.a;
        // Launches with the Context argument, not the stored context field.
        zzm.zza(context, new AdOverlayInfoParcel(null, appOverlay, null, listener, orientation, overlayContext, text, settings, bValue, aValue, adUnit, callback, alternative), true);
    }

    /**
     * The alternative receiver is registered on every call for the local-broadcast and
     * alternative-billing actions. The purchase receiver gets the PURCHASES_UPDATED filter
     * directly while listening, and through its own register method otherwise.
     */
    public final void registerBillingReceivers(boolean listening) {
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        IntentFilter filter1 = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
        filter1.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        // Stored before any registration, so e sees the new mode even if a later step throws.
        this.listening = listening;
        ((PurchaseReceiver) alternativeBillingReceiver).register((Context) this.context, filter1);
        if (this.listening) {
            PurchaseReceiver purchaseReceiver = (PurchaseReceiver) this.purchaseReceiver;
            Context context = (Context) this.context;
            synchronized (purchaseReceiver) {
                // Guards against registering the same receiver twice. The flag is set only after
                // registration returns, so a throwing call leaves it false.
                if (!purchaseReceiver.registered) {
                    // On Android 13 and later an export flag is required, and the receiver's
                    // exported field picks which one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // 4 = RECEIVER_NOT_EXPORTED, 2 = RECEIVER_EXPORTED
                        ReceiverCompat.registerReceiver(context, purchaseReceiver, filter, true != purchaseReceiver.exported ? Context.RECEIVER_NOT_EXPORTED : Context.RECEIVER_EXPORTED);
                    } else {
                        // Older versions limit senders with the Play billing broadcast permission
                        // instead.
                        context.registerReceiver(purchaseReceiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null);
                    }
                    purchaseReceiver.registered = true;
                }
            }
            return;
        }
        ((PurchaseReceiver) this.purchaseReceiver).register((Context) this.context, filter);
    }

    public AdOverlayHelper(Context context, config.VoidContinuation session, AdRequestConfig requestInfo) {
        this.context = context;
        this.session = session;
        adData = null;
        listener = null;
        this.requestInfo = requestInfo;
        // Creates both receivers, passing true for the purchase one and false for the alternative
        // one. adData and listener stay null, and listening starts false.
        purchaseReceiver = new PurchaseReceiver(this, true);
        alternativeBillingReceiver = new PurchaseReceiver(this, false);
    }
}
