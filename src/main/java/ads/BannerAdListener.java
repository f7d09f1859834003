/*
 * Handles an AdMob banner's events for an AdManager and remembers which ad unit id it loads. A
 * load swaps the shimmer for the frame. A failure works out which AdMob slot failed, asks the ad
 * order what comes next, and then tries AppLovin or the other AdMob slot in the same views, or
 * hides the block.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pridatia.best.PridaTia;

/**
 * Load events of an AdMob banner: a loaded banner replaces the shimmer; a failure moves on to the
 * next network of the ad order, or hides the banner block.
 */
public final class BannerAdListener extends AdListener {
    public final AdManager owner;
    public final View root;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout frame;
    public final String adUnitId;

    public BannerAdListener(AdManager owner, View root, ShimmerFrameLayout shimmer, FrameLayout frame, String adUnitId) {
        this.owner = owner;
        this.root = root;
        this.shimmer = shimmer;
        this.frame = frame;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoaded() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Context context = owner.context;
        String secondId = PridaTia.getStringPref(context, "banner_admob_id_1", "");
        // The slot is found from the id alone: an id equal to banner_admob_id_1 counts as
        // orderThree and any other id as orderOne. So if both preferences hold the same id, a
        // failure is taken as orderThree.
        int failed = secondId.equals(adUnitId) ? owner.orderThree : owner.orderOne;
        int next = owner.resolveAdOrder(failed, AdManager.platformId, Integer.parseInt(PridaTia.getStringPref(context, "ad_order", "123")));
        String nextId = next == owner.orderOne ? PridaTia.getStringPref(context, "banner_admob_id", "") : secondId;
        if (next == owner.orderTwo) {
            owner.loadAppLovinBanner(shimmer, frame, root);
        } else if (next != failed && (next == owner.orderOne || next == owner.orderThree) && !nextId.equals(adUnitId)) {
            owner.loadAdmobBanner(nextId, shimmer, frame, root);
        } else {
            shimmer.stopShimmer();
            root.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdClicked() {
        if (AdManager.checkClickLimit(owner)) {
            AdManager.bannerBlocked = true;
            root.setVisibility(View.GONE);
        }
    }
}
