/*
 * Receives the result of an app-open ad load for one ad unit and writes it back into the owning
 * manager. A loaded ad is stored so it can be shown, while a failure clears it and moves to the
 * next network in a fixed chain. Both outcomes clear the shared AdMob loading flag so that later
 * fetches can start.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pridatia.best.PridaTia;

public final class AdmobOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String adUnitId;
    public final AppOpenManager manager;

    public AdmobOpenLoadCallback(AppOpenManager appOpenManager, String str) {
        this.manager = appOpenManager;
        this.adUnitId = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenManager appOpenManager = this.manager;
        // Both resets must happen before the fallback fetch below, because fetchAdmobAd returns
        // early while an ad is held and skips loading while admobLoading is set.
        appOpenManager.appOpenAd = null;
        AdManager.admobLoading = false;
        String string = PridaTia.getStringPref(appOpenManager.currentActivity, "open_admob_id", "a");
        String adUnitId = this.adUnitId;
        // Fall back from AdMob to AdX, then from AdX to AppLovin MAX
        if (adUnitId.equalsIgnoreCase(string)) {
            appOpenManager.fetchAdmobAd(PridaTia.getStringPref(appOpenManager.currentActivity, "open_adx_id", "aa"));
        } else if (adUnitId.equalsIgnoreCase(PridaTia.getStringPref(appOpenManager.currentActivity, "open_adx_id", "aa"))) {
            appOpenManager.fetchMaxAd(PridaTia.getStringPref(appOpenManager.currentActivity, "OPEN_al_id", "aa"));
        }
        Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getCode() + ", " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        this.manager.appOpenAd = ad;
        AdManager.admobLoading = false;
        Log.d("AppOpenManager", "apopenmanager onAdLoaded: ");
    }
}
