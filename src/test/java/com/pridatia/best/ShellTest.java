/*
 * Checks app start-up under Robolectric: the Application instance and its app-open ad manager, and
 * the splash. The splash sets the status bar colour, builds the AdManager with remote-config
 * defaults, and then, after a delay, routes to the permission screen or home. The permission
 * screen and the privacy page are checked too. Simulated time is moved with idleFor on the main
 * looper, so delays are measured in looper seconds. AdManager flags and StartActivity.isReady are
 * static, so reset clears them before every test.
 */
package com.pridatia.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.webkit.WebView;

import ads.AdManager;
import ads.AppOpenManager;


import com.pridatia.best.activity.HomeActivity;
import com.pridatia.best.activity.PermissionActivity;
import com.pridatia.best.activity.PrivacyPolicy;
import com.pridatia.best.activity.StartActivity;

import components.ComponentRegistry;

import config.RemoteConfigProvider;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.xmlpull.v1.XmlPullParser;

import utils.AppInitHelper;

/** Splash, permission screen and privacy page. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * The permissions the permission screen requests, in this order; tests compare them to the
     * request and grant them all to reach home.
     */
    private static final String[] PERMS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS"};

    @Before
    public void reset() {
        AdManager.instance = null;
        AdManager.skipNextResume = false;
        AdManager.appOpenAdShowing = false;
        AdManager.interstitialShowing = false;
        AdManager.admobLoading = false;
        StartActivity.isReady = false;
    }

    private static SharedPreferences prefs() {
        // The default shared preferences file, where the splash reads blockUser and
        // show_plateform_id_.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock by the given seconds and runs every task due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void foregroundAsksAppOpenManagerForAnAd() {
        // Robolectric creates the manifest's Application for the test, so the app's static
        // instance is that object.
        assertSame(RuntimeEnvironment.getApplication(), PridaTia.instance);
        // The open-ad id is stored before any activity starts, so the manager has an id when the
        // app comes to the foreground.
        prefs().edit().putString("open_admob_id", "ca-app-pub-test/open").commit();
        assertNull(PridaTia.adManager.loadCallback);
        // Starting any activity and idling one second is enough for the manager to begin a load,
        // shown by loadCallback becoming non-null.
        Robolectric.buildActivity(Activity.class).setup();
        idle(1);
        assertNotNull(PridaTia.adManager.loadCallback);
    }

    @Test
    public void splashStoresSettingsAndDefaultsThenStartsAds() throws Exception {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(s.getColor(2131099755), s.getWindow().getStatusBarColor());
        AdManager ads = AdManager.getInstance(s);
        assertSame(s, ads.activity);
        assertNotNull(ads.configManager);
        assertEquals("7,1999999999999990099999900007", ads.remoteConfig.getString("config_ids"));
        // The latch is counted down on the config executor, and awaiting it makes the check wait
        // until the executor reaches this task before the settings are read.
        CountDownLatch done = new CountDownLatch(1);
        ads.remoteConfig.executor.execute(done::countDown);
        done.await();
        // 43200 seconds is 12 hours between fetches, and 60 seconds is the fetch timeout.
        assertEquals(60L, ads.remoteConfig.settings.getLong("fetch_timeout_in_seconds", 0));
        assertEquals(43200L, ads.remoteConfig.settings.getLong("minimum_fetch_interval_in_seconds", 0));
    }

    @Test
    public void blockedUserGetsPlatformZeroAndNoAdStart() {
        // A blocked user starting at platform 7 is forced to platform 0, and the ad manager object
        // is not replaced.
        prefs().edit().putBoolean("blockUser", true).putInt("show_plateform_id_", 7).commit();
        AppOpenManager before = PridaTia.adManager;
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(0, prefs().getInt("show_plateform_id_", -1));
        assertSame(before, PridaTia.adManager);
    }

    @Test
    public void defaultsXmlSkipsEntriesWithoutKeyOrValue() throws Exception {
        XmlPullParser p = Xml.newPullParser();
        // Four entries: a has key and value, b has only a key, the third has only a value, and c
        // has both; only a and c should reach the defaults.
        p.setInput(new StringReader("<defaultsMap><entry><key>a</key><value>1</value></entry><entry><key>b</key></entry>"
                + "<entry><value>2</value></entry><entry><key>c</key><value>3</value></entry></defaultsMap>"));
        // The proxy forwards every XmlResourceParser call to the pull parser, except close, which
        // returns null because the plain pull parser has no such method.
        XmlResourceParser xml = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{XmlResourceParser.class}, (o, m, args) -> m.getName().equals("close") ? null : m.invoke(p, args));
        Application app = RuntimeEnvironment.getApplication();
        // Returns the same inline parser for any id, so whichever defaults resource the splash
        // asks for is this XML.
        Resources res = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
            @Override
            public XmlResourceParser getXml(int id) {
                return xml;
            }
        };
        Context ctx = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return res;
            }
        };
        ((ComponentRegistry.Memo) AppInitHelper.getInstance().components.getProvider(RemoteConfigProvider.class)).value = new RemoteConfigProvider(ctx);
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        JSONObject defaults = AdManager.getInstance(s).remoteConfig.defaultsStore.get().configs;
        assertEquals("1", defaults.getString("a"));
        assertEquals("3", defaults.getString("c"));
        assertEquals(2, defaults.length());
    }

    @Test
    public void splashRoutesByGrantsAfterDelay() {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Two seconds in, nothing has started; by four seconds the splash opens the permission
        // screen for result with request code 222.
        idle(2);
        assertNull(shadowOf(s).peekNextStartedActivity());
        idle(2);
        ShadowActivity.IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(222, r.requestCode);

        // With every permission granted, a fresh splash skips the permission screen and opens home
        // with only FLAG_ACTIVITY_SINGLE_TOP set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        s = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(4);
        Intent home = shadowOf(s).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void permissionResultOpensHomeOrClosesWithoutRoutingTwice() {
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        idle(4);
        Intent asked = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // Clearing the recorded start lets the later null check prove that home is opened once,
        // not also by the resume after the result.
        shadowOf(c.get()).clearNextStartedActivities();
        c.pause().stop();
        shadowOf(c.get()).receiveResult(asked, Activity.RESULT_OK, null);
        c.restart().resume();
        idle(4);
        assertEquals(HomeActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        c = Robolectric.buildActivity(StartActivity.class).setup();
        idle(4);
        asked = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // A cancelled permission screen finishes the splash, and the result code seen is
        // RESULT_OK.
        shadowOf(c.get()).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertTrue(c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
    }

    @Test
    public void leavingSplashEarlyCancelsTheStep() {
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        idle(1);
        // Destroying the splash one second in must cancel the pending step, so four more seconds
        // start nothing.
        c.pause().stop().destroy();
        idle(4);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void permissionScreenAsksAndReturnsOkOnGrant() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The description is three strings joined by single spaces.
        assertEquals(a.getString(2131951925) + " " + a.getString(2131951709) + " " + a.getString(2131951926),
                a.descriptionText.getText().toString());
        a.actionButton.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(200, req.requestCode);
        assertEquals(Arrays.asList(PERMS), Arrays.asList(req.requestedPermissions));
        // Grant results use 0 for granted and -1 for denied, so the third permission being denied
        // still lets the screen finish with RESULT_OK, which is -1.
        a.onRequestPermissionsResult(200, PERMS, new int[]{0, 0, -1});
        assertTrue(a.isFinishing());
        assertEquals(-1, shadowOf(a).getResultCode());
    }

    @Test
    public void permissionDenialAsksAgainAndGrantedOpensClose() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // While the system would show a rationale for RECORD_AUDIO, denying it makes the screen
        // request again with code 200.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[1], true);
        a.onRequestPermissionsResult(200, PERMS, new int[]{0, -1, 0});
        assertFalse(a.isFinishing());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        // Denied for good: the system shows no dialog, so the screen asks no more.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[1], false);
        a.onRequestPermissionsResult(200, PERMS, new int[]{0, -1, 0});
        assertSame(asked, shadowOf(a).getLastRequestedPermission());
        // A result with any request code other than 200 is ignored, even when all permissions are
        // granted.
        a.onRequestPermissionsResult(7, PERMS, new int[]{0, 0, 0});
        assertFalse(a.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        // When every permission is already held, the screen finishes during setup with RESULT_OK.
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(granted.isFinishing());
        assertEquals(-1, shadowOf(granted).getResultCode());
    }

    @Test
    public void privacyPageLoadsItsPageKeepsLinksAndBackCloses() {
        PrivacyPolicy p = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertEquals(p.getColor(R.color.privacy_bar), p.getWindow().getStatusBarColor());
        WebView web = p.webView;
        assertEquals(p.getString(2131951930), shadowOf(web).getLastLoadedUrl());
        // Returning true means the client handles the link itself, and the shadow shows it loaded
        // into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/terms"));
        assertEquals("https://example.org/terms", shadowOf(web).getLastLoadedUrl());
        // The close view finishes the page, and the status bar is set to a different colour on the
        // way out.
        p.findViewById(2131362191).performClick();
        assertTrue(p.isFinishing());
        assertEquals(p.getColor(2131099717), p.getWindow().getStatusBarColor());
    }
}
