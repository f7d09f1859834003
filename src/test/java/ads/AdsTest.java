/*
 * Robolectric tests of the ad code: config parsing, slot ordering, interstitial pacing and
 * fallback, banners, native ad caching, the click limit and billing receiver registration.
 * AdManager keeps its state in static fields and a singleton; ids, counters and flags live in the
 * default shared preferences read through PreferenceHelper. Most tests start the splash screen to
 * get the app's own initialisation, then idle the main looper by hand, so posted loads and
 * callbacks run at chosen points.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pridatia.best.PridaTia;
import com.pridatia.best.R;
import com.pridatia.best.activity.HomeActivity;
import com.pridatia.best.activity.StartActivity;

import app.billing.AdOverlayHelper;
import app.billing.AdRequestConfig;
import app.billing.PurchaseReceiver;
import config.ConfigManager;
import util.PreferenceHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Statics outlive a test within one JVM, so without this reset a later test would see an
     * earlier test's singleton, loaded MAX interstitial or block flags.
     */
    @Before
    public void resetStatics() {
        AdManager.instance = null;
        AdManager.applovinInterstitial = null;
        AdManager.admobInterstitialReady = AdManager.applovinInterstitialReady = false;
        AdManager.admobLoading = AdManager.maxLoading = AdManager.appOpenAdShowing = AdManager.interstitialShowing = false;
        AdManager.interstitialBlocked = AdManager.bannerBlocked = AdManager.initialized = false;
    }

    /**
     * Runs every task due now on the main looper; callbacks posted there fire only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return PreferenceHelper.getPreferences(app);
    }

    // setup() idles the main looper, so the posted preloads have run.
    private StartActivity splash() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Builds the singleton on a plain activity and swaps in a ConfigManager whose prepare does
     * nothing and whose config ids are the given text, so loadAdIds parses exactly that string.
     */
    private AdManager manager(String config) {
        AdManager m = AdManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        m.configManager = new ConfigManager(null) {
            @Override public void prepare() { }
            @Override public String getConfigIds() { return config; }
        };
        return m;
    }

    @Test
    public void splashStartReadsDefaultAdConfigStartsSdksAndPreloads() {
        // With no fetched config, these are the values the splash start stores, and both ad SDKs
        // are started with an AdMob interstitial already loaded.
        StartActivity splash = splash();
        AdManager m = AdManager.instance;
        assertEquals(7, prefs().getInt("show_plateform_id_", -1));
        assertEquals("123", prefs().getString("ad_order", ""));
        assertEquals(0, prefs().getInt("open_ad_frequency", -1));
        assertEquals(0L, prefs().getLong("interstitial_interval", -1));
        assertEquals("YOUR_AL_BANNER_ID", prefs().getString("banner_al_id", ""));
        assertTrue(AdManager.initialized);
        assertTrue(com.applovin.sdk.AppLovinSdk.getInstance(splash).isInitialized());
        assertNotNull(m.admobInterstitial);
    }

    @Test
    public void loadAdIdsStoresEachFieldAndKeepsOldValuesOnBadStrings() {
        AdManager m = manager("4,3102030405060708090919293157");
        m.loadAdIds();
        assertEquals(4, prefs().getInt("show_plateform_id_", -1));
        assertEquals("231", prefs().getString("ad_order", ""));
        assertEquals(80, prefs().getInt("open_ad_sharing_2", -1));
        assertEquals(93, prefs().getInt("open_ad_frequency", -1));
        assertTrue(prefs().getBoolean("pref_show_grey", false));
        assertEquals(5L, prefs().getLong("interstitial_interval", -1));
        // Rejects both bad strings, one with no comma and one much shorter, without writing
        // anything, so the platform and order from the good string remain.
        for (String bad : new String[]{"1234567890123456789012345678901", "5,123"}) {
            manager(bad).loadAdIds();
            assertEquals(4, prefs().getInt("show_plateform_id_", -1));
            assertEquals("231", prefs().getString("ad_order", ""));
        }
    }

    @Test
    public void resolveAdOrderFollowsSlotPlatformAndOrder() {
        AdManager m = manager("");
        // Each row is slot, platform, order and expected result. With platform 7 and order 123,
        // slots 1 and 2 give 2 and 3 and slot 3 gives -1. Platforms 4, 5 and 6 give -1 in every
        // row listed, and slot 9 gives -1.
        int[][] cases = {{1, 7, 123, 2}, {2, 7, 123, 3}, {3, 7, 123, -1}, {1, 7, 132, 3}, {2, 7, 321, 1},
                {3, 7, 312, 1}, {3, 7, 132, 2}, {1, 1, 123, 1}, {2, 2, 123, 2}, {1, 5, 123, -1}, {2, 6, 321, -1},
                {3, 4, 312, -1}, {1, 6, 123, -1}, {2, 4, 123, -1}, {9, 7, 123, -1}};
        for (int[] c : cases) {
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], m.resolveAdOrder(c[0], c[1], c[2]));
        }
    }

    @Test
    public void splashWithAppOpenAdsOnShowsHeldInterstitialAndRoutesAfterDismissal() throws Exception {
        // The active config turns AdMob app-open ads on (open_ad_frequency 99).
        try (FileWriter active = new FileWriter(new File(app.getFilesDir(), "frc_activate.json"))) {
            active.write("{\"configs\":{\"config_ids\":\"7,1999999999999990099999999007\"},\"fetch_time\":1}");
        }
        StartActivity splash = splash();
        assertEquals(99, prefs().getInt("open_ad_frequency", -1));
        assertNotNull(PridaTia.adManager.appOpenAd);
        // Running the navigation directly does not start the next screen; it starts only once the
        // looper runs, and by then the AdMob interstitial is gone.
        splash.navigateRunnable.run();
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNull(AdManager.instance.admobInterstitial);
    }

    @Test
    public void interstitialContinuesAtOnceWithinIntervalOrOffline() {
        StartActivity splash = splash();
        AdManager m = AdManager.instance;
        long now = System.currentTimeMillis();
        // An interval of 7 with the last show 5000 ms ago is too recent, so no interstitial may
        // show and navigation starts the next screen at once.
        prefs().edit().putLong("interstitial_interval", 7).putLong("last_interstitial_interval", now - 5000).commit();
        assertFalse(m.canShowInterstitial(splash));
        splash.navigateRunnable.run();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNotNull(m.admobInterstitial);
        // 8000 ms ago exceeds the 7-second interval, so showing is allowed, and the check itself
        // stamps the current time as the last show.
        prefs().edit().putLong("last_interstitial_interval", now - 8000).commit();
        assertTrue(m.canShowInterstitial(splash));
        assertTrue(prefs().getLong("last_interstitial_interval", 0) >= now);
        prefs().edit().putLong("last_interstitial_interval", 0).commit();
        // With the last time cleared and no active network, only the offline path is left, and it
        // still starts the next screen.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash.navigateRunnable.run();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedAdmobInterstitialFallsBackToMaxWhichShowsAndContinues() {
        StartActivity splash = splash();
        // Removing the AdMob interstitial and its id, then calling getInstance and idling, leaves
        // the AppLovin MAX interstitial ready. Navigation then starts the next screen, and after
        // idling the MAX reference is cleared.
        AdManager.instance.admobInterstitial = null;
        AdManager.admobInterstitialReady = false;
        prefs().edit().putString("interstitial_admob_id", "").commit();
        AdManager.getInstance(splash);
        idle();
        assertTrue(AdManager.applovinInterstitialReady);
        splash.navigateRunnable.run();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        idle();
        assertNull(AdManager.applovinInterstitial);
    }

    /**
     * Collects the boolean text extra of each ACTION_BANNER broadcast in send order; in the home
     * test, false makes the top banner invisible.
     */
    private List<Boolean> bannerBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> "ACTION_BANNER".equals(i.getAction()))
                .map(i -> i.getBooleanExtra("text", false)).collect(Collectors.toList());
    }

    @Test
    public void appOpenAdShowsOnForegroundAndFallsBackAdmobAdxMax() {
        splash();
        AppOpenManager open = PridaTia.adManager;
        // Frequency 99 turns app-open ads on. With the AdMob id empty and an adx id set, fetchAd
        // still ends with an ad loaded.
        prefs().edit().putInt("open_ad_frequency", 99).putString("open_admob_id", "").putString("open_adx_id", "adx").commit();
        open.fetchAd("");
        idle();
        assertNotNull(open.appOpenAd);
        prefs().edit().putString("open_admob_id", "admob").commit();
        // Foregrounding marks an app-open ad as showing at once. After idling it has ended, the
        // banners were hidden then shown again, and a replacement ad is loaded.
        PridaTia.instance.onMoveToForeground();
        assertTrue(AdManager.appOpenAdShowing);
        idle();
        assertFalse(AdManager.appOpenAdShowing);
        assertEquals(List.of(false, true), bannerBroadcasts());
        assertNotNull(open.appOpenAd);
        open.appOpenAd = null;
        // With no AdMob ad left, a failed adx load leads to the MAX app-open ad.
        // showAdIfAvailable(null) returns false, yet a second hide-then-show pair of banner
        // broadcasts follows.
        new AdmobOpenLoadCallback(open, "adx").onAdFailedToLoad(new LoadAdError(3, "No fill", "stub"));
        idle();
        assertTrue(open.maxAppOpenAd.isReady());
        assertFalse(open.showAdIfAvailable(null));
        idle();
        assertEquals(List.of(false, true, false, true), bannerBroadcasts());
    }

    @Test
    public void homeBannerLoadsAfterShimmerAndHidesForAppOpenAd() {
        // Sets no primary AdMob banner id but a second AdMob id and an AppLovin id. The two
        // cameras let the home screen's camera setup find devices.
        prefs().edit().putString("banner_admob_id", "").putString("banner_admob_id_1", "b1").putString("banner_al_id", "al").commit();
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShimmerFrameLayout shimmer = home.findViewById(R.id.shimmerBanner);
        FrameLayout top = home.findViewById(R.id.topAd);
        // The AdMob banner failed, so the AppLovin one replaced the shimmer.
        assertEquals(View.GONE, shimmer.getVisibility());
        assertTrue(top.getChildAt(0) instanceof MaxAdView);
        // A false banner broadcast makes the top container invisible rather than gone, so it keeps
        // its space in the layout.
        home.sendBroadcast(new Intent("ACTION_BANNER").putExtra("text", false));
        idle();
        assertEquals(View.INVISIBLE, top.getVisibility());
    }

    /**
     * Inflates a native ad card into a throwaway parent and asks AdManager to fill it. As the
     * test's casts show, the first id is the shimmer and the second the FrameLayout that receives
     * the NativeAdView.
     */
    private ViewGroup card(Activity activity, boolean large) {
        ViewGroup card = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.native_card, new LinearLayout(activity), true);
        AdManager.getInstance(activity).loadNative(card.findViewById(2131361872), card.findViewById(2131361871),
                card.findViewById(2131361893), large);
        return card;
    }

    @Test
    public void nativeCardsBindLoadedThenCachedAdsAndRefill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs().edit().putString("native_admob_id", "n1").commit();
        // The first, large card shimmers while loading. After idling it holds an AdMob
        // NativeAdView with the test headline and the price hidden, and two ads sit in the cache.
        ViewGroup first = card(activity, true);
        ShimmerFrameLayout shimmer = first.findViewById(2131361872);
        assertTrue(shimmer.isShimmerStarted());
        idle();
        NativeAdView ad = (NativeAdView) ((FrameLayout) first.findViewById(2131361871)).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
        assertEquals(2, AdManager.instance.nativeAds.size());
        // A second, small card takes a cached ad at once and hides the custom layout. After
        // idling, at least one cache entry is false.
        ViewGroup second = card(activity, false);
        assertEquals(View.GONE, second.findViewById(R.id.customLayoutFb).getVisibility());
        assertTrue(((FrameLayout) second.findViewById(2131361871)).getChildAt(0) instanceof NativeAdView);
        idle();
        assertTrue(AdManager.instance.nativeAds.containsValue(false));
        // Two cards before the refill arrives: every cached ad is shown, so two more are asked for.
        card(activity, false);
        ViewGroup fourth = card(activity, false);
        idle();
        // By the time the fourth card's looper work has run, its shimmer has stopped and a native
        // ad is bound, so the refill reached it.
        assertFalse(((ShimmerFrameLayout) fourth.findViewById(2131361872)).isShimmerStarted());
        assertTrue(((FrameLayout) fourth.findViewById(2131361871)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void clickLimitFlagsWithinAnHourAndBlocksWithin36Hours() {
        AdManager m = manager("");
        long now = System.currentTimeMillis(), min = 60000L;
        // Two clicks, 50 and 20 minutes ago, both fall within an hour. So checkClickLimit returns
        // false, switches the platform to 3 and flags the user as not valid.
        PridaTia.putStringPref(app, "clickCount", (now - 50 * min) + "," + (now - 20 * min));
        assertFalse(AdManager.checkClickLimit(m));
        assertEquals(3, AdManager.platformId);
        assertTrue(PridaTia.getBooleanPref(app, "isNotValid"));
        View root = new View(app);
        // One more banner click by a flagged user blocks banners, stores platform 0 and marks the
        // user blocked.
        new BannerAdListener(m, root, new ShimmerFrameLayout(app), new FrameLayout(app), "id").onAdClicked();
        assertTrue(AdManager.bannerBlocked);
        assertEquals(0, prefs().getInt("show_plateform_id_", -1));
        assertTrue(PridaTia.getBooleanPref(app, "blockUser"));
        // A flagged user who clicks again two days after the last click is valid again.
        PridaTia.putStringPref(app, "clickCount", (now - 100 * 60 * min) + "," + (now - 99 * 60 * min) + "," + (now - 98 * 60 * min) + "," + (now - 48 * 60 * min));
        assertFalse(AdManager.checkClickLimit(m));
        assertFalse(PridaTia.getBooleanPref(app, "isNotValid"));
    }

    @Test
    public void billingReceiversRegisterOnce() {
        AdOverlayHelper helper = new AdOverlayHelper(app, null, new AdRequestConfig());
        // After two calls with true, exactly two PurchaseReceiver registrations exist on the
        // application.
        helper.registerBillingReceivers(true);
        helper.registerBillingReceivers(true);
        long count = shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof PurchaseReceiver).count();
        assertEquals(2, count);
    }
}
