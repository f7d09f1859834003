/*
 * Callback run when AppLovin SDK startup ends. It only writes a debug line under the "AllAdsload"
 * tag, reads nothing from the configuration and sets no flag.
 */
package ads;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/** Logs that the AppLovin SDK has started. */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.d("AllAdsload", "onSdkInitialized: AppLovin");
    }
}
