/*
 * Handles an AppLovin MAX native ad's events for an AdManager within one card made of a shimmer
 * placeholder, a frame and the surrounding card. A load puts the rendered view in the frame and
 * reveals it. A failure asks the ad order which AdMob native id to try next, passing on the same
 * views and the large flag. A click past the limit sets the shared nativeBlocked flag and hides
 * the card.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pridatia.best.PridaTia;

/**
 * Load events of an AppLovin native card: a loaded ad view replaces the shimmer; a failure moves on
 * to the next network of the ad order, or hides the card.
 */
public final class AppLovinNativeListener extends MaxNativeAdListener {
    public final AdManager owner;
    public final FrameLayout frame;
    public final boolean large;
    public final ShimmerFrameLayout shimmer;
    public final RelativeLayout card;

    /**
     * The loader argument is not kept; only the views and the large flag are stored.
     */
    public AppLovinNativeListener(AdManager owner, MaxNativeAdLoader loader, FrameLayout frame, boolean large,
                                  ShimmerFrameLayout shimmer, RelativeLayout card) {
        this.owner = owner;
        this.frame = frame;
        this.large = large;
        this.shimmer = shimmer;
        this.card = card;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        // The loaded ad is kept on the owner, replacing any earlier one.
        owner.maxAd = ad;
        // Clearing first leaves the new view as the frame's only child.
        frame.removeAllViews();
        frame.addView(view);
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Same lookup as for the banner: AppLovin is orderTwo, and the network that follows
        // decides between native_admob_id and native_admob_id_1.
        int next = owner.resolveAdOrder(owner.orderTwo, AdManager.platformId, Integer.parseInt(PridaTia.getStringPref(owner.context, "ad_order", "123")));
        if (next == owner.orderOne) {
            owner.loadAdmobNative(PridaTia.getStringPref(owner.context, "native_admob_id", ""), shimmer, frame, card, large);
        } else if (next == owner.orderThree) {
            owner.loadAdmobNative(PridaTia.getStringPref(owner.context, "native_admob_id_1", ""), shimmer, frame, card, large);
        } else {
            shimmer.stopShimmer();
            card.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        if (AdManager.checkClickLimit(owner)) {
            AdManager.nativeBlocked = true;
            card.setVisibility(View.GONE);
        }
    }
}
