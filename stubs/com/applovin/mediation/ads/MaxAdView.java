// Stand-in for the AppLovin MAX SDK's banner MaxAdView: a plain RelativeLayout; a non-empty unit
// id loads, an empty one fails, reported on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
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
}
