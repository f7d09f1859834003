// Stand-in for the AppLovin MAX SDK's MaxAppOpenAd: a non-empty unit id loads (then isReady), an
// empty one fails; showAd reports displayed then hidden; all on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        MaxAd ad = new MaxAd() { };
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !TextUtils.isEmpty(adUnitId);
            if (listener == null) return;
            if (ready) listener.onAdLoaded(ad);
            else listener.onAdLoadFailed(adUnitId, new MaxError() { });
        });
    }

    public void showAd(String placement) {
        ready = false;
        MaxAd ad = new MaxAd() { };
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> { if (listener != null) listener.onAdDisplayed(ad); });
        main.post(() -> { if (listener != null) listener.onAdHidden(ad); });
    }
}
