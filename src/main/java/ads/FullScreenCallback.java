package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pridatia.best.PridaTia;

/**
 * Screen events of a shown AdMob ad. Kind 0 is the interstitial (owner AdManager), kind 1 the
 * app-open ad (owner AppOpenManager). The waiting caller, if any, continues once the ad is gone.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final Object owner;
    public final int kind;
    public final PendingCallback callback;

    public FullScreenCallback(Object owner, int kind, PendingCallback callback) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (kind == 0) {
            AdManager.interstitialShowing = true;
        } else {
            AdManager.appOpenAdShowing = true;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        closed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        closed();
    }

    @Override
    public final void onAdClicked() {
        if (kind == 0) {
            if (AdManager.checkClickLimit((AdManager) owner)) {
                AdManager.interstitialBlocked = true;
            }
        } else {
            AppOpenManager.trackAdClick((AppOpenManager) owner);
        }
    }

    // The ad is used up: it is dropped, the banner comes back after an app-open ad, the caller
    // continues, and a new app-open ad is loaded.
    private void closed() {
        if (kind == 0) {
            ((AdManager) owner).admobInterstitial = null;
            AdManager.admobInterstitialReady = false;
            AdManager.interstitialShowing = false;
        } else {
            ((AppOpenManager) owner).appOpenAd = null;
            AdManager.appOpenAdShowing = false;
            ((AppOpenManager) owner).sendBannerBroadcast(true);
        }
        if (callback != null) {
            callback.dispatchDeferred();
        }
        if (kind == 1) {
            AppOpenManager manager = (AppOpenManager) owner;
            manager.fetchAd(PridaTia.getStringPref(manager.currentActivity, "open_admob_id", ""));
        }
    }
}
