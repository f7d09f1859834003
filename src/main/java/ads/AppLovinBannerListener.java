/*
 * Handles an AppLovin MAX banner's events for an AdManager, driving three views given at
 * construction: the shimmer placeholder, the ad container and the root block. A load swaps the
 * shimmer for the container. A failure lets the saved ad order choose an AdMob slot to try in the
 * same views. A click past the limit sets the shared bannerBlocked flag and hides the block.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pridatia.best.PridaTia;

/**
 * Load events of an AppLovin banner: a loaded banner replaces the shimmer; a failure moves on to
 * the next network of the ad order, or hides the banner block.
 */
public final class AppLovinBannerListener implements MaxAdViewAdListener {
    public final AdManager owner;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout container;
    public final View root;

    public AppLovinBannerListener(AdManager owner, ShimmerFrameLayout shimmer, FrameLayout container, View root) {
        this.owner = owner;
        this.shimmer = shimmer;
        this.container = container;
        this.root = root;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        root.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // AppLovin counts as orderTwo here; resolveAdOrder names the network that follows it for
        // this platform and the ad_order preference, which is parsed as an int with "123" as
        // default.
        int next = owner.resolveAdOrder(owner.orderTwo, AdManager.platformId, Integer.parseInt(PridaTia.getStringPref(owner.context, "ad_order", "123")));
        if (next == owner.orderOne) {
            owner.loadAdmobBanner(PridaTia.getStringPref(owner.context, "banner_admob_id", ""), shimmer, container, root);
        } else if (next == owner.orderThree) {
            owner.loadAdmobBanner(PridaTia.getStringPref(owner.context, "banner_admob_id_1", ""), shimmer, container, root);
        } else {
            // No AdMob slot follows AppLovin, so the whole block is removed instead of leaving an
            // empty frame.
            shimmer.stopShimmer();
            root.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        if (AdManager.checkClickLimit(owner)) {
            AdManager.bannerBlocked = true;
            root.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
