/*
 * Callback that the AdMob SDK runs once its startup finishes. It sets the static
 * AdManager.initialized flag, which every AdManager shares, and logs under the "AllAdsload" tag;
 * it reads neither the status nor the owner.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Marks the AdMob SDK as started. */
public final class AdMobInitListener implements OnInitializationCompleteListener {
    public final AdManager owner;

    public AdMobInitListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        AdManager.initialized = true;
        Log.d("AllAdsload", "onInitializationComplete: AdMob");
    }
}
