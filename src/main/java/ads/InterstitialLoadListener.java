/*
 * Receives the outcome of one AdMob interstitial request made by AdManager. Success stores the ad
 * on the owner and marks it ready. Failure clears the ad and its flags, finds the failed slot from
 * the unit id, and lets the ad order start an AppLovin interstitial or the other AdMob unit. If
 * neither applies, nothing more is loaded.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pridatia.best.PridaTia;

/**
 * Load result of one AdMob interstitial request. A failure moves on to the next network of the ad
 * order.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AdManager owner;
    public final String adUnitId;

    public InterstitialLoadListener(AdManager owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        owner.admobInterstitial = ad;
        AdManager.admobInterstitialReady = true;
        AdManager.admobLoading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The ad and both flags are reset before any fallback, so no stale ad stays marked ready.
        owner.admobInterstitial = null;
        AdManager.admobInterstitialReady = false;
        AdManager.admobLoading = false;
        Context context = owner.context;
        String secondId = PridaTia.getStringPref(context, "interstitial_admob_id_1", "");
        // An id equal to interstitial_admob_id_1 marks orderThree as the failed slot; any other id
        // marks orderOne.
        int failed = secondId.equals(adUnitId) ? owner.orderThree : owner.orderOne;
        int next = owner.resolveAdOrder(failed, AdManager.platformId, Integer.parseInt(PridaTia.getStringPref(context, "ad_order", "123")));
        if (next == owner.orderTwo) {
            // The AppLovin fallback reads its own unit id from interstitial_al_id.
            owner.loadAppLovinInterstitial(PridaTia.getStringPref(context, "interstitial_al_id", ""));
        } else if (next != failed && (next == owner.orderOne || next == owner.orderThree)) {
            String nextId = next == owner.orderOne ? PridaTia.getStringPref(context, "interstitial_admob_id", "") : secondId;
            // Equal ids for both AdMob slots would retry the same unit for ever.
            if (!nextId.equals(adUnitId)) {
                owner.loadAdmobInterstitial(nextId);
            }
        }
    }
}
