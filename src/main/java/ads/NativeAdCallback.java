package ads;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pridatia.best.R;

/**
 * Takes each loaded AdMob native ad: the first one is shown in an empty frame, the others are
 * cached unused for the next card.
 */
public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager owner;
    public final FrameLayout frame;
    public final boolean large;

    public NativeAdCallback(AdManager owner, FrameLayout frame, boolean large) {
        this.owner = owner;
        this.frame = frame;
        this.large = large;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (frame.getChildCount() == 0) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(owner.context)
                    .inflate(large ? R.layout.google_banksi_ad_native : R.layout.google_app_install_ad, null);
            AdManager.bindNativeAdView(nativeAd, adView, large);
            owner.nativeAds.put(nativeAd, true);
            frame.addView(adView);
        } else {
            owner.nativeAds.put(nativeAd, false);
        }
    }
}
