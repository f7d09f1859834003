/*
 * Chooses, loads and shows AdMob and AppLovin MAX ads for interstitial, native and banner slots
 * through one shared instance that getInstance creates. loadAdIds turns a config string into
 * several stored values: a platform id, a three-digit network order, sharing and frequency
 * numbers, and the ad unit ids. It then starts the SDKs that the platform id enables, and start
 * runs it before preloading. preloadInterstitial, showInterstitial, loadBanner and loadNative roll
 * random numbers against the stored frequency and sharing values to pick a network. An AppLovin
 * load with no unit id asks resolveAdOrder for another slot. Shared static state links the calls:
 * platformId 0 turns ads off, ready and loading flags stop repeat interstitial requests, and
 * nativeAds caches native ads with a shown mark.
 */
package ads;

import util.PreferenceHelper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ads.billing.CallbackHandler;
import config.ConfigManager;
import config.RemoteConfig;
import compat.ColorHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pridatia.best.PridaTia;
import com.pridatia.best.R;

import java.util.Calendar;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is kept in the static field instance and reused by every caller; all loaders read
 * their ids and odds from preferences, so loadAdIds must have stored them first for real units to
 * be used.
 */
public final class AdManager {

    /**
     * Read from the show_plateform_id_ preference. 0 turns every ad path off, checkClickLimit sets
     * 3 after rapid clicks, loadAdIds starts AdMob for 7, 1, 4 or 6 and AppLovin for 7, 2, 4 or 5,
     * and the fallback code passes it to resolveAdOrder as the failed id.
     */
    public static int platformId = 1;

    public static AdManager instance;
    public Context context;
    public ConfigManager configManager;

    /**
     * Static, so one AppLovin interstitial is shared by every caller; loadAppLovinInterstitial
     * returns early while it is non-null and clears it when no unit id is set.
     */
    public static MaxInterstitialAd applovinInterstitial;

    /**
     * Together with a non-null admobInterstitial and admobLoading being false, this lets
     * showInterstitial show the AdMob ad; while true, loadAdmobInterstitial makes no new request.
     */
    public static Boolean admobInterstitialReady = false;

    public static Boolean applovinInterstitialReady = false;

    public InterstitialAd admobInterstitial;

    public static boolean initialized = false;
    /**
     * When set, showInterstitial skips straight to dispatching the caller's callback.
     */
    public static boolean interstitialBlocked = false;
    public static boolean openAdBlocked = false;
    public static boolean nativeBlocked = false;
    public static boolean bannerBlocked = false;

    public String admobAppId;
    public String admobNativeId;
    public String admobBannerId;
    public String admobInterstitialId;
    public String admobAppOpenId;

    public String adxAppId;
    public String adxNativeId;
    public String adxBannerId;
    public String adxInterstitialId;
    public String adxAppOpenId;

    public String admob1AppId;
    public String admob1NativeId;
    public String admob1BannerId;
    public String admob1InterstitialId;

    public String alAppId;
    public String alNativeId;
    public String alBannerId;
    public String alInterstitialId;
    public String alAppOpenId;

    /**
     * Maps each cached native ad to whether it has been shown; true entries are dropped at the
     * next loadAdmobNative. Being concurrent, it allows the removals made while its entry set is
     * being iterated.
     */
    public ConcurrentHashMap nativeAds;

    public MaxAd maxAd;

    /**
     * Cleared by getInstance and before each show. While set, the interstitial loaders throw
     * instead of loading and showInterstitial parks the callback in pendingCallback instead of
     * running it.
     */
    public static boolean loadInProgress;

    /**
     * Set when an AdMob interstitial request starts; while true, further AdMob requests return
     * early and showInterstitial will not show the AdMob ad.
     */
    public static boolean admobLoading ;
    public boolean applovinLoading;
    public String configIds;
    /**
     * Three-digit network order, "123" until loadAdIds maps the first settings digit to one of six
     * orders; it is stored as the ad_order preference and parsed to an int for resolveAdOrder.
     */
    public String adOrder;
    /**
     * Slot numbers 1, 2 and 3. In the fallback code slot one loads the primary AdMob ids, slot two
     * is AppLovin and slot three loads the second AdMob ids.
     */
    public int orderOne;
    public int orderTwo;
    public int orderThree;

    /**
     * Set whenever a banner request is started, on either network.
     */
    public static boolean adRequested = false;
    /**
     * The callback held back by showInterstitial while loadInProgress is set.
     */
    public static PendingCallback pendingCallback;
    /**
     * Request counter written only to log lines; it is raised on each request and each show.
     */
    public static int fetchCount;

    /** Set when the splash's next resume must not route again. */
    public static boolean skipNextResume;
    /** An app-open ad is on screen. */
    public static boolean appOpenAdShowing;
    /** An interstitial is on screen. */
    public static boolean interstitialShowing;
    /** An AppLovin app-open load is in flight. */
    public static boolean maxLoading;
    public FragmentActivity activity;
    public RemoteConfig remoteConfig;

    static {
        new Handler();
        // No interstitial callback is waiting at start.
        pendingCallback = null;
    }

    /**
     * Also resets loadInProgress and rereads platformId from preferences on every call, so a
     * platform change stored by loadAdIds or checkClickLimit takes effect at the next call.
     */
    public static AdManager getInstance(Activity context) {

        loadInProgress = false;
        platformId = PridaTia.getIntPref(7, context, "show_plateform_id_");
        AdManager adManager = instance;
        // First call: the context given here stays the instance's context for all later calls, and
        // the short ids and order "123" fill the fields until loadAdIds replaces them.
        if (adManager == null) {
            AdManager adManager2 = new AdManager();
            instance = adManager2;
            adManager2.context = context;
            instance.nativeAds = new ConcurrentHashMap<NativeAd, Boolean>();
            instance.admobLoading = false;
            instance.applovinLoading = false;
            instance.admobNativeId = "a";
            instance.adxNativeId = "aa";
            instance.admob1NativeId = "aaa";
            instance.admobBannerId = "a";
            instance.adxBannerId = "aa";
            instance.admob1BannerId = "aaa";
            instance.admobInterstitialId = "a";
            instance.adxInterstitialId = "aa";
            instance.admob1InterstitialId = "aaa";
            instance.adOrder="123";
            instance.orderOne=1;
            instance.orderTwo=2;
            instance.orderThree=3;
        } else {
            // Later calls do not create anything; they start an interstitial preload, which reads
            // its odds and ids with this call's context but loads with the stored one.
            adManager.preloadInterstitial(context);
        }
        return instance;
    }

    /**
     * Returns true at most once per interval and records the time when it does, so a check that
     * passes already counts as a show. Example with the default interval of 7 seconds: last show
     * at 10,000 ms, now at 15,000 ms gives 5,000 < 7,000 and false; at 17,000 ms it gives 7,000 ≥
     * 7,000, true, and 17,000 is stored.
     */
    public final boolean canShowInterstitial(Context context) {
        long nowTimes = Calendar.getInstance().getTimeInMillis();
        long lastAdShowTime = Long.valueOf(PreferenceHelper.getPreferences(context).getLong("last_interstitial_interval", 0));
        // The interval is stored in seconds by loadAdIds, which is why it is multiplied by 1000
        // before it is compared with milliseconds.
        long interstitialInterval = Long.valueOf(PreferenceHelper.getPreferences(this.context).getLong("interstitial_interval", 7));
        if ((nowTimes - lastAdShowTime) >= interstitialInterval * 1000) {
            PreferenceHelper.getPreferences(context).edit().putLong("last_interstitial_interval", nowTimes).apply();
            return true;
        }
        return false;
    }

    /**
     * Records one click time and applies two thresholds to the comma-separated history; it returns
     * true only when the user has just been blocked.
     */
    public static boolean checkClickLimit(AdManager adManager) {
        long millis = Calendar.getInstance().getTime().getTime();
        String storedTimes = PridaTia.getStringPref(adManager.context, "clickCount", "");
        // Appends the current time, with no comma before the first entry, so the list holds every
        // recorded click in order.
        PridaTia.putStringPref(adManager.context, "clickCount", storedTimes + (storedTimes.equals("") ? "" : ",") + millis);
        String[] timesArray = PridaTia.getStringPref(adManager.context, "clickCount", "").split(",");
        if (timesArray.length > 2) {
            // Three clicks within one hour (3,600,000 ms) mark the user not valid and switch
            // platformId to 3 for this session. Example: clicks at 0, 10 and 20 minutes give 20
            // minutes between the last and third-last entries, so the mark is set.
            if (Long.parseLong(timesArray[timesArray.length - 1]) - Long.parseLong(timesArray[timesArray.length - 3]) < 3600000) {
                AdManager.platformId = 3;
                PridaTia.putBooleanPref(adManager.context, "isNotValid", true);
            }
            // With four or more clicks, a marked user whose last click is within 36 hours
            // (129,600,000 ms) of the third entry ever stored is blocked, and platform 0 is saved
            // so ads stay off at the next getInstance.
            if (timesArray.length > 3 && PridaTia.getBooleanPref(adManager.context, "isNotValid") && Long.parseLong(timesArray[timesArray.length - 1]) - Long.parseLong(timesArray[2]) < 129600000) {
                PridaTia.putBooleanPref(adManager.context, "blockUser", true);
                AdManager.platformId = 0;
                PridaTia.putIntPref(0, adManager.context, "show_plateform_id_");

                return true;
            } else if (PridaTia.getBooleanPref(adManager.context, "isNotValid") && millis - Long.parseLong(timesArray[timesArray.length - 2]) >= 129600000) {
                PridaTia.putBooleanPref(adManager.context, "isNotValid", false);
            }
        }
        return false;
    }

    /**
     * True only when there is an active network that reports itself connected; every loader and
     * show path checks this first.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Copies each asset of the ad into its view: a missing asset makes its view INVISIBLE, so the
     * layout keeps its space instead of collapsing.
     */
    public static void bindNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean isLarge) {
        try {

            // Only the large layout has media, price, store and advertiser views, so they are
            // bound and filled only when isLarge is set.
            if (isLarge) {
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            }

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

            if (nativeAd.getHeadline() == null) {
                adView.getHeadlineView().setVisibility(View.INVISIBLE);
            } else {
                adView.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            }

            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                // Selecting the body lets a TextView set up for marquee scroll a long text.
                adView.getBodyView().setSelected(true);
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStarRatingView().setVisibility(View.VISIBLE);
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }

            if (isLarge) {
                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }
            }
            if (isLarge) {
                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }
            }
            if (isLarge) {
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
            }

            // Registers the ad after every asset view is set and filled. Any exception, such as a
            // missing view id, is caught and printed, so the view may be left partly bound.
            adView.setNativeAd(nativeAd);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Picks the network to fall back to from the current one, the platform id and the ad order code; -1 for none.
    public final int resolveAdOrder(int currentPriority, int failedId, int value) {
        // Within each slot, a failed id that belongs to another single-network platform ends the
        // chain, and a failed id equal to the slot's own number returns the same slot. Callers
        // treat the same slot or -1 as "stop" and act only on the other slots.
        if (currentPriority == orderOne) {
            if (failedId == 5 || failedId == 2 || failedId == 3) {
                currentPriority = -1;
            } else if (failedId == 1) {
                currentPriority = orderOne;
            } else if ((value == 123 || value == 312) && failedId != 6) {
                currentPriority = orderTwo;
            } else if ((value == 213 || value == 132) && failedId != 4) {
                currentPriority = orderThree;
            } else {
                currentPriority = -1;
            }
        } else if (currentPriority == orderTwo) {
            if (failedId == 1 || failedId == 3 || failedId == 6) {
                currentPriority = -1;
            } else if (failedId == 2) {
                currentPriority = orderTwo;
            } else if ((value == 231 || value == 123) && failedId != 4) {
                currentPriority = orderThree;
            } else if ((value == 321 || value == 213) && failedId != 5) {
                currentPriority = orderOne;
            } else {
                currentPriority = -1;
            }
        } else if (currentPriority == orderThree) {
            if (failedId == 1 || failedId == 2 || failedId == 4) {
                currentPriority = -1;
            } else if (failedId == 3) {
                currentPriority = orderThree;
            } else if ((value == 312 || value == 231) && failedId != 5) {
                currentPriority = orderOne;
            } else if ((value == 321 || value == 132) && failedId != 6) {
                currentPriority = orderTwo;
            } else {
                currentPriority = -1;
            }

        } else {
            // A current slot that matches none of the three order numbers has no fallback.
            currentPriority = -1;
        }
        return currentPriority;
    }

    // =========================================================================
    // Interstitial Ads
    // =========================================================================

    public final void loadAdmobInterstitial(String adUnitId) {
        // No request without a network or while an AdMob interstitial is already ready or held.
        if (!isNetworkAvailable(context) || admobInterstitialReady || admobInterstitial != null) return;
        // Callers must have cleared loadInProgress; while it is set this throws instead of
        // loading.
        if (loadInProgress) throw new NullPointerException();
        if (admobLoading) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        // Marked loading before the asynchronous load so that a second call made before the result
        // arrives returns at the next check; the listener receives this manager and the unit id.
        admobLoading = true;
        Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialLoadListener(this, adUnitId));
    }

    public final void loadAppLovinInterstitial(String adUnitId) {
        if (!isNetworkAvailable(context) || applovinInterstitialReady || applovinInterstitial != null) return;
        if (loadInProgress) throw new NullPointerException();
        if (applovinLoading) return;

        applovinLoading = true;

        // The ad object is created and given its listener even for the unit id "aa"; it is only
        // dropped again in the else branch below.
        applovinInterstitial = new MaxInterstitialAd(adUnitId == null ? "aa" : adUnitId, (Activity) context);
        applovinInterstitial.setExtraParameter("container_view_ads", "true");
        applovinInterstitial.setListener(new MaxFullScreenListener(this, 0));

        // A unit id of "aa" means no AppLovin unit is set, so instead of loading, the next network
        // is chosen from slot two.
        if (!adUnitId.equalsIgnoreCase("aa")) {
            Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
            applovinInterstitial.loadAd();
        } else {
            applovinInterstitialReady = false;
            applovinInterstitial = null;

            int platId = resolveAdOrder(orderTwo, platformId, Integer.parseInt(PridaTia.getStringPref(context, "ad_order", "123")));
            // Slot one loads the primary AdMob id, slot three the second AdMob id; -1 matches no
            // branch, so nothing is loaded.
            if (platId == orderOne) {
                loadAdmobInterstitial(PridaTia.getStringPref(context, "interstitial_admob_id", ""));
            } else if (platId == orderTwo) {
                // Slot two means AppLovin itself and no fallback, so only the loading flag is
                // cleared.
                applovinLoading = false;
                Log.d("AllAdsload", "onAdFailedToLoad:  Empty");
            } else if (platId == orderThree) {
                loadAdmobInterstitial(PridaTia.getStringPref(context, "interstitial_admob_id_1", ""));
            }
        }
    }

    // =========================================================================
    // Native Ads
    // =========================================================================

    public final void loadAdmobNative(String adUnitId, ShimmerFrameLayout shimmerContainer, FrameLayout adFrameLayout,
                                  RelativeLayout placeholderCard, boolean useLargeLayout) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
            // The native callback gets the frame and layout size, so a freshly loaded ad can be
            // placed without this method.
            builder.forNativeAd(new NativeAdCallback(this, adFrameLayout, useLargeLayout));

            // Video starts with sound, the AdChoices icon sits at the top right, and custom
            // mute-this-ad is requested.
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(false)
                            .build())
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .setRequestCustomMuteThisAd(true)
                    .build();
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(
                    new NativeLoadListener(this, placeholderCard, adFrameLayout, shimmerContainer,
                            adUnitId, useLargeLayout)).build();

            // With an unused cached ad, it is shown now and one new ad is requested to refill
            // the cache. With no unused ad (an empty cache, or every cached ad already shown),
            // two ads are requested.
            if (nativeAds.containsValue(false)) {
                NativeAd adToBind = null;
                LayoutInflater inflater = LayoutInflater.from(context);
                NativeAdView adView = (NativeAdView) (useLargeLayout
                        ? inflater.inflate(R.layout.google_banksi_ad_native, null)
                        : inflater.inflate(R.layout.google_app_install_ad, null));

                // Drop ads that were already shown, then take the first unused one
                if (nativeAds.size() > 0) {
                    // Entries marked shown are removed first, so the cache holds only unused ads
                    // before one is picked.
                    for (Map.Entry entry : (Set<Map.Entry>) nativeAds.entrySet()) {
                        if ((Boolean) entry.getValue()) {
                            nativeAds.remove(entry.getKey());
                        }
                    }
                }

                // Example: a cache of A shown, B unused and C unused drops A, marks B shown and
                // binds it, and keeps C for the next call.
                for (Map.Entry entry2 : (Set<Map.Entry>) nativeAds.entrySet()) {
                    if (!(Boolean) entry2.getValue()) {
                        nativeAds.put((NativeAd) entry2.getKey(), true);
                        adToBind = (NativeAd) entry2.getKey();
                        break;
                    }
                }

                Log.d("AllAdsload", "loadAdmobNativeAdboolean: " + (adToBind == null));
                // The ad is marked shown before binding, so a binding failure still uses it up.
                bindNativeAdView(adToBind, adView, useLargeLayout);
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(adView);

                Log.d("AllAdsload", "loadAdmobNativeAd: " + adToBind.getBody());
                Log.d("AllAdsload", "loadAdmobNativeAd: " + adView.toString());
                Log.d("AllAdsload", "loadAdmobNativeAd: " + nativeAds.size());
                Log.d("AllAdsload", "loadAdmobNativeAd: " + nativeAds.keySet().toString() + "//" + nativeAds.values());

                // The shimmer is swapped for the ad only when it is running; otherwise visibility
                // is left as it was.
                if (shimmerContainer.isShimmerStarted()) {
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    adFrameLayout.setVisibility(View.VISIBLE);
                    placeholderCard.setVisibility(View.VISIBLE);
                }

                Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
                // One request refills the cache slot just used.
                adLoader.loadAds(new AdRequest.Builder().build(), 1);
                return;
            }

            Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
            // Two ads are requested when the cache had nothing unused, so one can be shown and one
            // kept.
            adLoader.loadAds(new AdRequest.Builder().build(), 2);

        } catch (Exception e) {
            Log.d("AllAdsload", "loadAdmobNativeAd: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public final void loadAppLovinNative(ShimmerFrameLayout shimmerContainer, FrameLayout adFrameLayout,
                                    RelativeLayout placeholderCard, boolean useLargeLayout) {
        // Without a network the slot is left as it is: no shimmer change and no fallback.
        if (!isNetworkAvailable(context)) return;

        String adUnitId = PridaTia.getStringPref(context, "native_al_id", "");

        // An unset id is replaced by "aa" for the loader; the listener gets the loader, frame,
        // layout size, shimmer and placeholder card to handle the result.
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId == null ? "aa" : adUnitId, context);
        maxNativeAdLoader.setNativeAdListener(new AppLovinNativeListener(
                this, maxNativeAdLoader, adFrameLayout, useLargeLayout, shimmerContainer, placeholderCard));

        // A real unit id loads through a view binder; the id "aa" skips to the fallback below.
        if (!adUnitId.equalsIgnoreCase("aa")) {
            Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
            MaxNativeAdViewBinder.Builder viewBinderBuilder = new MaxNativeAdViewBinder.Builder(2131558549);
            viewBinderBuilder.setTitleTextViewId(2131362527)
                    .setBodyTextViewId(2131361988)
                    .setAdvertiserTextViewId(2131361892)
                    .setIconImageViewId(2131362167)
                    .setOptionsContentViewGroupId(2131362324)
                    .setCallToActionButtonId(2131362056);

            // The media view is bound only for the large layout.
            if (useLargeLayout) {
                viewBinderBuilder.setMediaContentViewGroupId(2131362259);
            }

            maxNativeAdLoader.loadAd(new MaxNativeAdView(viewBinderBuilder.build(), context));
            return;
        }

        // Shows the shimmer and placeholder while the fallback network is asked for.
        shimmerContainer.startShimmer();
        shimmerContainer.setVisibility(View.VISIBLE);
        adFrameLayout.setVisibility(View.GONE);
        placeholderCard.setVisibility(View.VISIBLE);

        // Picks the next slot after AppLovin; slot one and three load AdMob ids, slot two stops
        // the shimmer and hides the card, and -1 leaves the shimmer running.
        int platId = resolveAdOrder(orderTwo, platformId, Integer.parseInt(PridaTia.getStringPref(context, "ad_order", "123")));
        if (platId == orderOne) {
            loadAdmobNative(PridaTia.getStringPref(context, "native_admob_id", ""), shimmerContainer, adFrameLayout,
                    placeholderCard, useLargeLayout);
        } else if (platId == orderTwo) {
            Log.d("AllAdsload", "onNativeAdLoadFailed: ");
            shimmerContainer.stopShimmer();
            placeholderCard.setVisibility(View.GONE);
        } else if (platId == orderThree) {
            loadAdmobNative(PridaTia.getStringPref(context, "native_admob_id_1", ""), shimmerContainer, adFrameLayout,
                    placeholderCard, useLargeLayout);
        }
    }

    // =========================================================================
    // Banner
    // =========================================================================

    public final void loadAdmobBanner(String adUnitId, ShimmerFrameLayout shimmerContainer,
                                  FrameLayout adFrameLayout, View placeholder) {
        // Replaces whatever the container held with a new banner view before the size is known.
        adFrameLayout.setVisibility(View.VISIBLE);
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);

        adFrameLayout.removeAllViews();
        adFrameLayout.addView(adView);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Before layout the container width is 0, so the screen width in pixels is used instead.
        float width = adFrameLayout.getWidth();
        if (width == 0.0f) {
            width = outMetrics.widthPixels;
        }
        // Pixels are turned into dp for the adaptive size. Example: 1,080 px at density 2.75 gives
        // 392 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (width / density)));
        AdRequest adRequest = new AdRequest.Builder().build();

        Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
        adRequested = true;
        adView.loadAd(adRequest);
        // The listener gets the placeholder, shimmer, container and unit id, so it can handle the
        // result.
        adView.setAdListener(new BannerAdListener(this, placeholder, shimmerContainer, adFrameLayout, adUnitId));
    }

    public final void loadAppLovinBanner(ShimmerFrameLayout shimmerContainer,
                                    FrameLayout adViewContainer, View placeholder) {
        String bannerAdUnitId = PridaTia.getStringPref(context, "banner_al_id", "");

        // An unset id is replaced by "aa", which makes this method take the fallback path below.
        MaxAdView maxAdView = new MaxAdView(bannerAdUnitId == null ? "aa" : bannerAdUnitId, context);
        maxAdView.setListener(new AppLovinBannerListener(this, shimmerContainer, adViewContainer, placeholder));

        boolean isLarge = false;
        // Large and extra-large screen layouts both take the tablet height.
        boolean isXLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            isLarge = true;
        }

        // Banner height dimension: tablet size for large screens, phone size otherwise
        int heightPixels = (isLarge || isXLarge)
                ? context.getResources().getDimensionPixelSize(2131165862)
                : context.getResources().getDimensionPixelSize(2131165683);

        // The banner fills the width at the chosen fixed height.
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPixels));
        // Transparent background, so the container shows through around the banner.
        maxAdView.setBackgroundColor(ColorHelper.getColor(context, android.R.color.transparent));
        maxAdView.setGravity(Gravity.BOTTOM);
        maxAdView.setGravity(Gravity.CENTER_HORIZONTAL);
        adViewContainer.removeAllViews();
        adViewContainer.addView(maxAdView);

        // A real unit id loads here; otherwise the shimmer and placeholder are shown while another
        // network is tried.
        if (!bannerAdUnitId.equalsIgnoreCase("aa")) {
            Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
            adRequested = true;
            maxAdView.loadAd();
            return;
        }

        shimmerContainer.setVisibility(View.VISIBLE);
        adViewContainer.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);

        // From slot two, slot one and three load the primary or second AdMob banner id, slot two
        // ends with the shimmer stopped and the placeholder hidden, and -1 does nothing.
        int platId = resolveAdOrder(this.orderTwo, platformId, Integer.parseInt(PridaTia.getStringPref(context, "ad_order", "123")));
        if (platId == this.orderOne) {
            loadAdmobBanner(PridaTia.getStringPref(context, "banner_admob_id", ""), shimmerContainer, adViewContainer, placeholder);
        } else if (platId == this.orderTwo) {
            Log.d("AllAdsload", "onAdFailedToLoad:  Empty");
            shimmerContainer.stopShimmer();
            placeholder.setVisibility(View.GONE);
        } else if (platId == this.orderThree) {
            loadAdmobBanner(PridaTia.getStringPref(context, "banner_admob_id_1", ""), shimmerContainer, adViewContainer, placeholder);
        }
    }

    // =========================================================================
    // Public API
    // =========================================================================

    // Reads the encoded config string (platform id, ad order, sharing and frequency values) and stores the ad unit ids.
    public final void loadAdIds() {
        try {
            // The manager must be prepared before its ids are read; the whole method sits in one
            // try, so any failure here skips everything below.
            this.configManager.prepare();
            this.configIds = this.configManager.getConfigIds();
            String adIdsJson = null;
            try {
                // An empty config falls back to a built-in string.
                if (TextUtils.isEmpty(this.configIds)) {
                    this.configIds = "7,1999999999999990099999900007";
                }
                // The platform id is the text before the first comma; without a comma, substring
                // throws and the inner catch leaves configIds unchanged.
                String platformPart = this.configIds.substring(0, this.configIds.indexOf(","));
                // adSettings is the 27 characters that start 28 from the end and stop one before the last
                // one. For a 30-character string it covers indexes 2 to 28, so the whole string
                // must be at least 28 characters long.
                String adSettings = this.configIds.substring(this.configIds.length() - 28, this.configIds.length() - 1);
                // configIds is cut to the platform part before any digit is parsed, so a later
                // parse failure still leaves a usable platform id.
                this.configIds = platformPart;
                // The first digit picks one of six orders; any other digit keeps the current
                // adOrder.
                if (String.valueOf(adSettings.charAt(0)).equals("1")) {
                    this.adOrder = "123";
                } else if (String.valueOf(adSettings.charAt(0)).equals("2")) {
                    this.adOrder = "132";
                } else if (String.valueOf(adSettings.charAt(0)).equals("3")) {
                    this.adOrder = "231";
                } else if (String.valueOf(adSettings.charAt(0)).equals("4")) {
                    this.adOrder = "213";
                } else if (String.valueOf(adSettings.charAt(0)).equals("5")) {
                    this.adOrder = "321";
                } else if (String.valueOf(adSettings.charAt(0)).equals("6")) {
                    this.adOrder = "312";
                }
                // Each setting is two digits and is later compared with nextInt(99), which gives 0
                // to 98. Example: banner sharing 50 and 80 send draws 0 to 49 to the primary AdMob
                // id, 50 to 79 to AppLovin and 80 to 98 to the second AdMob id.
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(1, 3)), this.context, "banner_ad_sharing_1");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(3, 5)), this.context, "banner_ad_sharing_2");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(5, 7)), this.context, "interstitial_ad_sharing_1");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(7, 9)), this.context, "interstitial_ad_sharing_2");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(9, 11)), this.context, "native_ad_sharing_1");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(11, 13)), this.context, "native_ad_sharing_2");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(13, 15)), this.context, "open_ad_sharing_1");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(15, 17)), this.context, "open_ad_sharing_2");
                // A frequency of 99 always passes the check, since the roll never exceeds 98, and
                // 0 never passes.
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(17, 19)), this.context, "banner_ad_frequency");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(19, 21)), this.context, "interstitial_ad_frequency");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(21, 23)), this.context, "native_ad_frequency");
                PridaTia.putIntPref(Integer.parseInt(adSettings.substring(23, 25)), this.context, "open_ad_frequency");
                // Digit 25 sets the grey flag and digit 26 sets the interstitial interval in
                // seconds. Since adSettings is 27 characters long, substring(26) is a single digit from 0
                // to 9.
                PridaTia.putBooleanPref(this.context, "pref_show_grey", Integer.parseInt(adSettings.substring(25, 26)) != 0);
                long intervalSeconds = Integer.parseInt(adSettings.substring(26));
                PreferenceHelper.getPreferences(this.context).edit().putLong("interstitial_interval", intervalSeconds).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the config string could not be cut, configIds still holds the whole string, this
            // parse throws, and the outer catch ends the method before any id is stored or any SDK
            // starts.
            PridaTia.putIntPref(Integer.parseInt(this.configIds), this.context, "show_plateform_id_");
            PridaTia.putStringPref(this.context, "ad_order", this.adOrder);
            // adIdsJson is never given a value above, so this built-in JSON is always the one
            // parsed.
            if (TextUtils.isEmpty(adIdsJson)) {
                adIdsJson = "{\"admob\":{\"app_id\":\"YOUR_ADMOB_APP_ID\",\"interstitial_id\":\"YOUR_ADMOB_INTERSTITIAL_ID\",\"banner_id\":\"YOUR_ADMOB_BANNER_ID\",\"native_id\":\"YOUR_ADMOB_NATIVE_ID\",\"app_open_id\":\"YOUR_ADMOB_APP_OPEN_ID\"},\n            \"al\":{\"app_id\":\"\",\"interstitial_id\":\"YOUR_AL_INTERSTITIAL_ID\",\"banner_id\":\"YOUR_AL_BANNER_ID\",\"native_id\":\"YOUR_AL_NATIVE_ID\",\"app_open_id\":\"YOUR_AL_APP_OPEN_ID\"},\n            \"adx\":{\"app_id\":\"aa\",\"interstitial_id\":\"aa\",\"banner_id\":\"YOUR_ADX_BANNER_ID\",\"native_id\":\"YOUR_ADX_NATIVE_ID\",\"app_open_id\":\"YOUR_ADX_APP_OPEN_ID\"},\n            \"admob1\":{\"app_id\":\"a\",\"interstitial_id\":\"a\",\"banner_id\":\"YOUR_ADX_BANNER_ID\",\"native_id\":\"YOUR_ADX_NATIVE_ID\",\"app_open_id\":\"YOUR_ADX_APP_OPEN_ID\"}}";
            }
            try {
                if (!TextUtils.isEmpty(adIdsJson)) {
                    // Each network block is read in its own try: a missing block or key keeps the
                    // fields from before, and those values are still written to the preferences.
                    JSONObject jsonObject = new JSONObject(adIdsJson);
                    try {
                        JSONObject admob = jsonObject.getJSONObject("admob");
                        if (!TextUtils.isEmpty(admob.toString())) {
                            this.admobAppId = admob.getString("app_id");
                            this.admobNativeId = admob.getString("native_id");
                            this.admobBannerId = admob.getString("banner_id");
                            this.admobInterstitialId = admob.getString("interstitial_id");
                            this.admobAppOpenId = admob.getString("app_open_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Ids are saved under the keys that the loaders read, such as banner_admob_id
                    // and interstitial_admob_id.
                    PridaTia.putStringPref(this.context, "admob_unit_id", this.admobAppId);
                    PridaTia.putStringPref(this.context, "banner_admob_id", this.admobBannerId);
                    PridaTia.putStringPref(this.context, "interstitial_admob_id", this.admobInterstitialId);
                    PridaTia.putStringPref(this.context, "native_admob_id", this.admobNativeId);
                    PridaTia.putStringPref(this.context, "open_admob_id", this.admobAppOpenId);
                    try {
                        JSONObject adx = jsonObject.getJSONObject("adx");
                        if (!TextUtils.isEmpty(adx.toString())) {
                            this.adxAppId = adx.getString("app_id");
                            this.adxNativeId = adx.getString("native_id");
                            this.adxBannerId = adx.getString("banner_id");
                            this.adxInterstitialId = adx.getString("interstitial_id");
                            this.adxAppOpenId = adx.getString("app_open_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PridaTia.putStringPref(this.context, "adx_unit_id", this.adxAppId);
                    PridaTia.putStringPref(this.context, "banner_adx_id", this.adxBannerId);
                    PridaTia.putStringPref(this.context, "interstitial_adx_id", this.adxInterstitialId);
                    PridaTia.putStringPref(this.context, "native_adx_id", this.adxNativeId);
                    PridaTia.putStringPref(this.context, "open_adx_id", this.adxAppOpenId);
                    try {
                        JSONObject admob1 = jsonObject.getJSONObject("admob1");
                        if (!TextUtils.isEmpty(admob1.toString())) {
                            this.admob1AppId = admob1.getString("app_id");
                            this.admob1NativeId = admob1.getString("native_id");
                            this.admob1BannerId = admob1.getString("banner_id");
                            this.admob1InterstitialId = admob1.getString("interstitial_id");
                            admob1.getString("app_open_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PridaTia.putStringPref(this.context, "admob_unit_id_1", this.admob1AppId);
                    PridaTia.putStringPref(this.context, "banner_admob_id_1", this.admob1BannerId);
                    PridaTia.putStringPref(this.context, "interstitial_admob_id_1", this.admob1InterstitialId);
                    PridaTia.putStringPref(this.context, "native_admob_id_1", this.admob1NativeId);
                    try {
                        JSONObject al = jsonObject.getJSONObject("al");
                        if (!TextUtils.isEmpty(al.toString())) {
                            this.alAppId = al.getString("app_id");
                            this.alNativeId = al.getString("native_id");
                            this.alBannerId = al.getString("banner_id");
                            this.alInterstitialId = al.getString("interstitial_id");
                            this.alAppOpenId = al.getString("app_open_id");
                            al.getString("app_open_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PridaTia.putStringPref(this.context, "al_unit_id", this.alAppId);
                    PridaTia.putStringPref(this.context, "banner_al_id", this.alBannerId);
                    PridaTia.putStringPref(this.context, "interstitial_al_id", this.alInterstitialId);
                    PridaTia.putStringPref(this.context, "native_al_id", this.alNativeId);
                    PridaTia.putStringPref(this.context, "OPEN_al_id", this.alAppOpenId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (this.configIds.equalsIgnoreCase("7") || this.configIds.equalsIgnoreCase("1") || this.configIds.equalsIgnoreCase("4") || this.configIds.equalsIgnoreCase("6")) {
                // The id "aa" means no AdMob app id, so the metadata write is skipped.
                if (!this.admobAppId.equalsIgnoreCase("aa")) {
                    try {
                        this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData.putString("com.google.android.gms.ads.APPLICATION_ID", this.admobAppId);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("Error----->", "setGoogleAdMobMetadata: " + e.toString());
                        e.printStackTrace();
                    }
                }
                // AdMob starts for platforms 7, 1, 4 and 6, with a listener given this manager.
                MobileAds.initialize(context, new AdMobInitListener(this));
            }
            // AppLovin MAX starts for platforms 7, 2, 4 and 5; 7 and 4 start both SDKs.
            if (this.configIds.equalsIgnoreCase("7") || this.configIds.equalsIgnoreCase("2") || this.configIds.equalsIgnoreCase("4") || this.configIds.equalsIgnoreCase("5")) {
                AppLovinSdk.getInstance(this.context).setMediationProvider("max");
                AppLovinSdk.initializeSdk(this.context, new AppLovinInitListener());
            }
        } catch (Exception e) {
            Log.e("BaseActivity", "loadMyAdIds: " + e.toString());
            e.printStackTrace();
        }
    }

    // Reads the ad config and preloads the splash interstitial, which needs only the context; the
    // app-open ad is asked for once the splash has started, as its fetch needs the started activity.
    public final void start() {
        // remoteConfig must be set before start, since the config manager is built from it here.
        this.configManager = new ConfigManager(this.remoteConfig);
        loadAdIds();
        // Rereads the platform that loadAdIds just stored, so a platform 0 config stops the
        // preload.
        platformId = PridaTia.getIntPref(7, this.context, "show_plateform_id_");
        if (platformId != 0) {
            preloadInterstitial(this.context);
        }
        // Posting puts the app-open fetch after the current main-thread work; platformId is
        // checked again when it runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platformId != 0) {
                    PridaTia.adManager.fetchAd(PridaTia.getStringPref(context, "open_admob_id", ""));
                }
            }
        });
    }

    public final void showInterstitial(FragmentActivity activity, CallbackHandler callbackHandler) {
        // No network, a blocked interstitial or platform 0 skip to running the callback at once.
        if (isNetworkAvailable(this.context) && !interstitialBlocked && platformId != 0) {
            Random random = new Random();
            // nextInt(99) is never above 98, so this check always passes.
            if (random.nextInt(99) < 99) {
                // AdMob is preferred when its ad is held, ready and not reloading. If the interval
                // has not passed, nothing is shown and the callback runs at the end.
                if (this.admobInterstitial != null && admobInterstitialReady && !admobLoading) {
                    if (canShowInterstitial(this.context)) {
                        InterstitialAd interstitialAd = this.admobInterstitial;
                        if (interstitialAd != null) {
                            // The full-screen callback is given the caller's handler, so it can
                            // continue the flow after the ad.
                            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 0, callbackHandler));
                        }
                        loadInProgress = false;
                        Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
                        this.admobInterstitial.show(activity);
                        return;
                    }
                } else if (applovinInterstitial == null || !applovinInterstitialReady || applovinLoading) {
                    if (loadInProgress) {
                        pendingCallback = callbackHandler;
                    } else {
                        callbackHandler.dispatchDeferred();
                    }
                    // Same frequency and sharing roll as preloadInterstitial, but read with the
                    // manager's own context.
                    if (random.nextInt(99) < PridaTia.getIntPref(99, this.context, "interstitial_ad_frequency")) {
                        int nextInt = random.nextInt(99);
                        if (nextInt < PridaTia.getIntPref(99, this.context, "interstitial_ad_sharing_1")) {
                            loadAdmobInterstitial(PridaTia.getStringPref(this.context, "interstitial_admob_id", ""));
                        } else if (nextInt < PridaTia.getIntPref(99, this.context, "interstitial_ad_sharing_2")) {
                            loadAppLovinInterstitial(PridaTia.getStringPref(this.context, "interstitial_al_id", ""));
                        } else {
                            loadAdmobInterstitial(PridaTia.getStringPref(this.context, "interstitial_admob_id_1", ""));
                        }
                    }
                    return;
                } else if (canShowInterstitial(this.context)) {
                    loadInProgress = false;
                    Log.d("AllAdsload", "fetchAdmobAd: " + fetchCount++);
                    applovinInterstitial.showAd();
                }
            }
        }
        // Every path that did not return above runs the caller's callback here.
        callbackHandler.dispatchDeferred();
    }

    public final void preloadInterstitial(Context context) {
        Random random = new Random();
        // Rolls once for whether to load at all, then again to choose a network. Example: a
        // frequency of 60 loads on rolls 0 to 59; sharing 50 and 80 give AdMob for 0 to 49,
        // AppLovin for 50 to 79 and the second AdMob id above that.
        if (random.nextInt(99) < PridaTia.getIntPref(99, context, "interstitial_ad_frequency")) {
            int nextInt = random.nextInt(99);
            // These reads default to 99 when unset, so without stored values every draw goes to
            // the primary AdMob id "a".
            if (nextInt < PreferenceHelper.getPreferences(context).getInt("interstitial_ad_sharing_1", 99)) {
                loadAdmobInterstitial(PreferenceHelper.getPreferences(context).getString("interstitial_admob_id", "a"));
            } else if (nextInt < PreferenceHelper.getPreferences(context).getInt("interstitial_ad_sharing_2", 99)) {
                loadAppLovinInterstitial(PreferenceHelper.getPreferences(context).getString("interstitial_al_id", ""));
            } else {
                loadAdmobInterstitial(PreferenceHelper.getPreferences(context).getString("interstitial_admob_id_1", "a"));
            }
        }
    }

    /**
     * Expects the given view to contain the shimmerView, shimmerBanner and topAd ids, and passes
     * the view itself as the placeholder.
     */
    public final void loadBanner(Context context, View view) {
        View shimmerPlaceholder = view.findViewById(R.id.shimmerView);
        ShimmerFrameLayout bannerShimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerBanner);
        FrameLayout bannerContainer = (FrameLayout) view.findViewById(R.id.topAd);

        // With no network or ads turned off, the placeholder view is shown and the shimmer
        // stopped.
        if (!isNetworkAvailable(context) || platformId == 0) {
            shimmerPlaceholder.setVisibility(View.VISIBLE);
            bannerShimmer.stopShimmer();
            bannerShimmer.setVisibility(View.GONE);
        }

        else {
            bannerShimmer.setVisibility(View.VISIBLE);
            bannerShimmer.startShimmer();

            Random random = new Random();
            // When the frequency roll fails, no request is made and the shimmer started above
            // keeps running.
            if (random.nextInt(99) < PreferenceHelper.getPreferences(context).getInt("banner_ad_frequency", 99)) {

                int nextInt = random.nextInt(99);
                // Sharing values are cumulative thresholds: below the first goes to AdMob, below
                // the second to AppLovin, and the rest to the second AdMob banner id.
                if (nextInt < PreferenceHelper.getPreferences(context).getInt("banner_ad_sharing_1", 99)) {

                    loadAdmobBanner(PreferenceHelper.getPreferences(context).getString("banner_admob_id", ""), bannerShimmer, bannerContainer, view);
                } else if (nextInt < PreferenceHelper.getPreferences(context).getInt("banner_ad_sharing_2", 99)) {
                    loadAppLovinBanner(bannerShimmer, bannerContainer, view);
                } else {
                    loadAdmobBanner(PreferenceHelper.getPreferences(context).getString("banner_admob_id_1", ""), bannerShimmer, bannerContainer, view);
                }
            }

        }
    }

    public final void loadNative(ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameAd, RelativeLayout relativeLayout, boolean useLargeLayout) {
        // With no network or ads turned off, the layout is shown and the shimmer stopped without
        // any request.
        if (!isNetworkAvailable(this.context) || platformId == 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        } else {
            // Inflates the shimmer layout into the stub; any failure is caught so the shimmer
            // below still starts.
            try {
                ViewStub viewStub = (ViewStub) shimmerFrameLayout.findViewById(R.id.ad_container);
                viewStub.setLayoutResource(R.layout.layout_shimmer_fb);
                viewStub.inflate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The small layout hides two parts of the shimmer layout.
            if (!useLargeLayout) {
                shimmerFrameLayout.findViewById(R.id.customLayoutFb).setVisibility(View.GONE);
                shimmerFrameLayout.findViewById(R.id.shimmerForeground).setVisibility(View.GONE);
            }
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();

            Random random = new Random();
            // Same roll as the banner path, using the native frequency and sharing values; a
            // failed frequency roll leaves the shimmer running.
            if (random.nextInt(99) < PridaTia.getIntPref(99, this.context, "native_ad_frequency")) {
                int nextInt = random.nextInt(99);
                if (nextInt < PridaTia.getIntPref(99, this.context, "native_ad_sharing_1")) {
                    loadAdmobNative(PridaTia.getStringPref(this.context, "native_admob_id", ""), shimmerFrameLayout, frameAd, relativeLayout, useLargeLayout);
                } else if (nextInt < PridaTia.getIntPref(99, this.context, "native_ad_sharing_2")) {
                    loadAppLovinNative(shimmerFrameLayout, frameAd, relativeLayout, useLargeLayout);
                } else {
                    loadAdmobNative(PridaTia.getStringPref(this.context, "native_admob_id_1", ""), shimmerFrameLayout, frameAd, relativeLayout, useLargeLayout);
                }
            }

        }
    }

}
