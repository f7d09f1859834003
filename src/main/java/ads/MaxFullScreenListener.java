/*
 * Relays AppLovin MAX full-screen ad events into AdManager's static state, with kind choosing the
 * role. Kind 0 is the interstitial, where owner must be an AdManager; kind 1 is the app-open ad,
 * where owner must be an AppOpenManager, or the casts fail. Loads and failures update the loading
 * and ready flags, display and close toggle the showing flags, and a closed app-open ad starts its
 * own reload.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.pridatia.best.PridaTia;

/**
 * Events of an AppLovin MAX full-screen ad. Kind 0 is the interstitial (owner AdManager), kind 1
 * the app-open ad (owner AppOpenManager).
 */
public final class MaxFullScreenListener implements MaxAdListener {
    public final Object owner;
    public final int kind;

    public MaxFullScreenListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        if (kind == 0) {
            AdManager.applovinInterstitialReady = true;
            ((AdManager) owner).applovinLoading = false;
        } else {
            // For the app-open ad only the loading flag is cleared; no ready flag is set here.
            AdManager.maxLoading = false;
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        if (kind == 0) {
            AdManager manager = (AdManager) owner;
            AdManager.applovinInterstitialReady = false;
            AdManager.applovinInterstitial = null;
            manager.applovinLoading = false;
            // A failed AppLovin interstitial counts as orderTwo. The next slot picks which AdMob
            // interstitial id is loaded, and any other result loads nothing.
            int next = manager.resolveAdOrder(manager.orderTwo, AdManager.platformId, Integer.parseInt(PridaTia.getStringPref(manager.context, "ad_order", "123")));
            if (next == manager.orderOne) {
                manager.loadAdmobInterstitial(PridaTia.getStringPref(manager.context, "interstitial_admob_id", ""));
            } else if (next == manager.orderThree) {
                manager.loadAdmobInterstitial(PridaTia.getStringPref(manager.context, "interstitial_admob_id_1", ""));
            }
        } else {
            // The app-open chain ends with AppLovin.
            AdManager.maxLoading = false;
            ((AppOpenManager) owner).maxAppOpenAd = null;
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        if (kind == 0) {
            AdManager.interstitialShowing = true;
        } else {
            AdManager.appOpenAdShowing = true;
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        closed();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        closed();
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        if (kind == 0) {
            if (AdManager.checkClickLimit((AdManager) owner)) {
                AdManager.interstitialBlocked = true;
            }
        } else {
            AppOpenManager.trackAdClick((AppOpenManager) owner);
        }
    }

    // The interstitial is used up (its caller already continued when it was shown); the app-open
    // ad brings the banner back and loads again.
    private void closed() {
        if (kind == 0) {
            // Clearing the static ad and its ready flag leaves no AppLovin interstitial marked
            // ready until one loads again.
            AdManager.interstitialShowing = false;
            AdManager.applovinInterstitialReady = false;
            AdManager.applovinInterstitial = null;
        } else {
            AppOpenManager manager = (AppOpenManager) owner;
            AdManager.appOpenAdShowing = false;
            manager.sendBannerBroadcast(true);
            // maxLoading is set before loadAd and, in this listener, goes back to false only in
            // onAdLoaded or onAdLoadFailed for kind 1.
            AdManager.maxLoading = true;
            manager.maxAppOpenAd.loadAd();
        }
    }
}
