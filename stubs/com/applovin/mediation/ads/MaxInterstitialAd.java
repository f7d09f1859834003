// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: a non-empty unit id loads, an empty one
// fails; showAd reports displayed then hidden; all on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAd ad = new MaxAd() { };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!TextUtils.isEmpty(adUnitId)) listener.onAdLoaded(ad);
            else listener.onAdLoadFailed(adUnitId, new MaxError() { });
        });
    }

    public void showAd() {
        MaxAd ad = new MaxAd() { };
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> { if (listener != null) listener.onAdDisplayed(ad); });
        main.post(() -> { if (listener != null) listener.onAdHidden(ad); });
    }
}
