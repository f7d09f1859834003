// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: a non-empty unit id hands the given view
// back as loaded, an empty one fails, on the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        MaxAd ad = new MaxAd() { };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!TextUtils.isEmpty(adUnitId)) listener.onNativeAdLoaded(view, ad);
            else listener.onNativeAdLoadFailed(adUnitId, new MaxError() { });
        });
    }
}
