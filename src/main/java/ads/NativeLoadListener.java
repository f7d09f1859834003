package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pridatia.best.PridaTia;

/**
 * Load events of an AdMob native card: a loaded ad replaces the shimmer; a failure while the
 * shimmer still runs moves on to the next network of the ad order, or hides the card.
 */
public final class NativeLoadListener extends AdListener {
    public final AdManager owner;
    public final RelativeLayout card;
    public final FrameLayout frame;
    public final ShimmerFrameLayout shimmer;
    public final String adUnitId;
    public final boolean large;

    public NativeLoadListener(AdManager owner, RelativeLayout card, FrameLayout frame, ShimmerFrameLayout shimmer,
                              String adUnitId, boolean large) {
        this.owner = owner;
        this.card = card;
        this.frame = frame;
        this.shimmer = shimmer;
        this.adUnitId = adUnitId;
        this.large = large;
    }

    @Override
    public final void onAdLoaded() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A stopped shimmer means an ad is already on screen and only the refill failed.
        if (!shimmer.isShimmerStarted()) {
            return;
        }
        Context context = owner.context;
        String secondId = PridaTia.getStringPref(context, "native_admob_id_1", "");
        int failed = secondId.equals(adUnitId) ? owner.orderThree : owner.orderOne;
        int next = owner.resolveAdOrder(failed, AdManager.platformId, Integer.parseInt(PridaTia.getStringPref(context, "ad_order", "123")));
        String nextId = next == owner.orderOne ? PridaTia.getStringPref(context, "native_admob_id", "") : secondId;
        if (next == owner.orderTwo) {
            owner.loadAppLovinNative(shimmer, frame, card, large);
        } else if (next != failed && (next == owner.orderOne || next == owner.orderThree) && !nextId.equals(adUnitId)) {
            owner.loadAdmobNative(nextId, shimmer, frame, card, large);
        } else {
            shimmer.stopShimmer();
            card.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdClicked() {
        if (AdManager.checkClickLimit(owner)) {
            AdManager.nativeBlocked = true;
            card.setVisibility(View.GONE);
        }
    }
}
