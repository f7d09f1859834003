/*
 * Tracks the foreground activity and holds at most one AdMob and one AppLovin MAX app-open ad,
 * loading them on demand and showing whichever is ready. showAdIfAvailable prefers a loaded AdMob
 * ad, then a ready MAX ad, and in either case also starts a fresh fetch. fetchAd picks a network
 * at random, using percentages stored in preferences. Static flags on AdManager (platformId and
 * the loading and showing flags) gate every load and show, and AdmobOpenLoadCallback feeds its
 * results back into appOpenAd. Registering as lifecycle callbacks in the constructor is what sets
 * currentActivity, which the preference reads and show calls depend on.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ads.billing.CallbackHandler;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pridatia.best.PridaTia;

import java.util.Calendar;
import java.util.Random;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by AdmobOpenLoadCallback when a load succeeds and cleared when one fails; non-null means
     * an AdMob ad can be shown.
     */
    public AppOpenAd appOpenAd = null;
    public final Application application;
    /**
     * Left unchanged while an app-open ad is showing, so activities started during the ad do not
     * replace it.
     */
    public Activity currentActivity;
    public MaxAppOpenAd maxAppOpenAd = null;
    public AdmobOpenLoadCallback loadCallback;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Records the click time and flags or blocks users who click ads too often. */
    public static void trackAdClick(AppOpenManager appOpenManager) {
        long time = Calendar.getInstance().getTime().getTime();
        String string = PridaTia.getStringPref(appOpenManager.currentActivity, "clickCount", "");
        // Click times are kept as a comma-separated list of epoch millis, and the separator is
        // skipped when the list is empty, so "" becomes "1000" and then "1000,5000".
        PridaTia.putStringPref(appOpenManager.currentActivity, "clickCount", string + (string.equals("") ? "" : ",") + time);
        String[] split = PridaTia.getStringPref(appOpenManager.currentActivity, "clickCount", "").split(",");
        if (split.length > 2) {
            // This is the span covered by the last three clicks: three clicks within one hour
            // (3600000 ms) set platformId to 3 and mark the user as not valid.
            long parseLong = Long.parseLong(split[split.length - 1]) - Long.parseLong(split[split.length - 3]);
            if (parseLong < 3600000) {
                AdManager.platformId = 3;
                PridaTia.putBooleanPref(appOpenManager.currentActivity, "isNotValid", true);
            }
            // With four or more clicks and the flag set, the user is blocked and the stored
            // platform id becomes 0 if the newest click is within 36 hours (129600000 ms) of the
            // third click ever recorded.
            if (split.length > 3 && PridaTia.getBooleanPref(appOpenManager.currentActivity, "isNotValid") && Long.parseLong(split[split.length - 1]) - Long.parseLong(split[2]) < 129600000) {
                PridaTia.putBooleanPref(appOpenManager.currentActivity, "blockUser", true);
                AdManager.platformId = 0;
                PridaTia.putIntPref(0, appOpenManager.currentActivity, "show_plateform_id_");
            } else if (PridaTia.getBooleanPref(appOpenManager.currentActivity, "isNotValid") && time - Long.parseLong(split[split.length - 2]) >= 129600000) {
                PridaTia.putBooleanPref(appOpenManager.currentActivity, "isNotValid", false);
            }
        }
    }

    /**
     * Returns true only when an AdMob ad is shown, and showing a MAX ad still returns false.
     * Platform ids 3 and 0, or any full-screen ad already showing, block the call.
     */
    public final boolean showAdIfAvailable(CallbackHandler callbackHandler) {
        if (AdManager.platformId == 3 || AdManager.platformId == 0 || AdManager.appOpenAdShowing || AdManager.interstitialShowing) {
            return false;
        }
        if (this.appOpenAd != null) {
            FullScreenCallback fullScreenCallback = new FullScreenCallback(this, 1, callbackHandler);
            AdManager.appOpenAdShowing = true;
            Log.d("AppOpenManager", "fetchAdmobAd: " + AdManager.fetchCount++);
            // Broadcasts ACTION_BANNER with a false extra before the full-screen ad is shown.
            sendBannerBroadcast(false);
            this.appOpenAd.show(this.currentActivity);
            this.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            return true;
        }
        // MAX is used only once its SDK reports that it is initialized, and a MAX ad that is not
        // ready is reloaded instead of shown.
        if (this.maxAppOpenAd != null && AppLovinSdk.getInstance(this.currentActivity).isInitialized()) {
            if (this.maxAppOpenAd.isReady()) {
                sendBannerBroadcast(false);
                AdManager.appOpenAdShowing = true;
                this.maxAppOpenAd.showAd(PridaTia.getStringPref(this.currentActivity, "OPEN_al_id", "aa"));
            } else {
                Log.d("AppOpenManager", "fetchAdmobAd: " + AdManager.fetchCount++);
                this.maxAppOpenAd.loadAd();
            }
        }
        // This line is also reached after a MAX ad starts showing, so every call that does not
        // show an AdMob ad starts a fetch.
        fetchAd(PridaTia.getStringPref(this.currentActivity, "open_admob_id", ""));
        return false;
    }

    public final void fetchAd(String str) {
        // Refreshes platformId from preferences, with a default of 7, before the gates in
        // fetchAdmobAd and fetchMaxAd read it.
        AdManager.platformId = PridaTia.getIntPref(7, this.currentActivity, "show_plateform_id_");
        Random random = new Random();
        // nextInt(99) yields 0 to 98, so the default frequency of 99 always loads and a frequency
        // of 0 never does.
        if (random.nextInt(99) < PridaTia.getIntPref(99, this.currentActivity, "open_ad_frequency")) {
            int nextInt = random.nextInt(99);
            // AdMob gets rolls below sharing_1 or at or above sharing_2, and MAX gets the band
            // between them. For example, sharing_1=30 and sharing_2=70 send rolls 30 to 69 to MAX.
            // With both defaults at 99, AdMob always wins.
            if (nextInt < PridaTia.getIntPref(99, this.currentActivity, "open_ad_sharing_1") || nextInt >= PridaTia.getIntPref(99, this.currentActivity, "open_ad_sharing_2")) {
                fetchAdmobAd(str);
            } else {
                fetchMaxAd(PridaTia.getStringPref(this.currentActivity, "OPEN_al_id", "aa"));
            }
        }
    }

    /**
     * Unlike fetchMaxAd, this does not refresh platformId, so it uses the value last stored in
     * AdManager.
     */
    public final void fetchAdmobAd(String str) {
        if (AdManager.platformId == 3 || AdManager.platformId == 0 || this.appOpenAd != null) {
            return;
        }
        // The callback is replaced even when no load starts because one is already in flight; a
        // running request keeps the callback it was given.
        this.loadCallback = new AdmobOpenLoadCallback(this, str);
        if (!AdManager.admobLoading) {
            AdManager.admobLoading = true;
            Log.d("AppOpenManager", "fetchAdmobAd: " + AdManager.fetchCount++);
            AppOpenAd.load(this.application, str, new AdRequest.Builder().build(), this.loadCallback);
        }
    }

    public final void fetchMaxAd(String str) {
        AdManager.platformId = PridaTia.getIntPref(7, this.currentActivity, "show_plateform_id_");
        if (AdManager.platformId == 3 || AdManager.platformId == 0 || this.maxAppOpenAd != null) {
            return;
        }
        // Storing the instance makes later calls return at the null check above.
        MaxAppOpenAd maxAd = new MaxAppOpenAd(str, this.currentActivity);
        this.maxAppOpenAd = maxAd;
        MaxFullScreenListener maxListener = new MaxFullScreenListener(this, 1);
        if (!AdManager.maxLoading) {
            AdManager.maxLoading = true;
            maxAd.setListener(maxListener);
            Log.d("AppOpenManager", "fetchAdmobAd: " + AdManager.fetchCount++);
            this.maxAppOpenAd.loadAd();
        }
    }

    /**
     * Receivers of ACTION_BANNER read the boolean under the key "text".
     */
    public final void sendBannerBroadcast(boolean show) {
        Intent intent = new Intent("ACTION_BANNER");
        intent.putExtra("text", show);
        this.currentActivity.sendBroadcast(intent);
    }

    @Override 
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override 
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override 
    public final void onActivityPaused(Activity activity) {
    }

    @Override 
    public final void onActivityPostResumed(Activity activity) {
    }

    @Override 
    public final void onActivityResumed(Activity activity) {
    }

    @Override 
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override 
    public final void onActivityStarted(Activity activity) {
        if (AdManager.appOpenAdShowing) {
            return;
        }
        this.currentActivity = activity;
    }

    @Override 
    public final void onActivityStopped(Activity activity) {
    }
}
