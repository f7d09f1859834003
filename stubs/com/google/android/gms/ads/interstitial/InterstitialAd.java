// Stand-in for the Google Mobile Ads SDK's InterstitialAd: a non-empty unit id loads, an empty or
// null one fails; show reports showed then dismissed (a second show fails), all on the main
// looper, to the callback set at that time.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill", "stub"));
            else loadCallback.onAdLoaded(new InterstitialAd());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback == null) return;
            if (again) callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown", "stub"));
            else callback.onAdShowedFullScreenContent();
        });
        if (!again) main.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
