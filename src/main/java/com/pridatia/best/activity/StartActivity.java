/*
 * Launch screen that sets the window colors and orientation and, unless the user is flagged as
 * blocked, starts ads and remote configuration. It then routes to HomeActivity or
 * PermissionActivity. onCreate replaces the app-open ad manager, submits a config fetch, loads
 * default values from an XML resource into the config defaults store and calls adManager.start().
 * onResume routes at once when the static isReady flag is set, or else posts navigateRunnable
 * after three seconds. onActivityResult sets AdManager.skipNextResume, so the resume that follows
 * a returning PermissionActivity does not route again.
 */
package com.pridatia.best.activity;

import compat.ColorHelper;

import util.PreferenceHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.support.AppRunnable;
import config.ConfigSettingsBuilder;

import com.google.android.gms.tasks.Tasks;
import com.pridatia.best.PridaTia;

import config.ConfigTask;
import config.RemoteConfig;
import config.RemoteConfigProvider;

import data.ConfigContainer;
import data.FetchHandler;

import builder.ContainerBuilder;

import executors.DirectExecutor;

import ads.AdManager;
import ads.AppOpenManager;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.support.CommonUtils;
import utils.AppInitHelper;

public class StartActivity extends TemplateActivity {
    public static boolean isReady;
    public static int nightMode;
    public Handler handler;
    public final AppRunnable navigateRunnable = new AppRunnable(this, 26);

    @Override
    public final void onSubscriptionStatus(String status) { }

    /**
     * This uses the same permission rule as PermissionActivity.hasAllPermissions, and storage is
     * not part of it. A HomeActivity already on top is reused.
     */
    public final void routeToNextScreen() {
        boolean hasCam = ColorHelper.checkPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        boolean hasMic = ColorHelper.checkPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        boolean hasNoti = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ColorHelper.checkPermission(getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        // storage permission is queried but does not affect routing
        ColorHelper.checkPermission(getApplicationContext(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE"
        );

        if (hasCam && hasMic && hasNoti) {
            Intent i = new Intent(this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        } else {
            // Request code 222 ties the PermissionActivity result back to onActivityResult.
            startActivityForResult(new Intent(this, PermissionActivity.class), 222);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is set for every result, not only 222. The onResume that follows sees it,
        // clears it and skips routing, so no second delayed navigation is posted.
        AdManager.skipNextResume = true;

        if (requestCode == 222) {
            if (resultCode == RESULT_OK) {
                Intent i = new Intent(this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                // Any result other than RESULT_OK, such as the user backing out of
                // PermissionActivity, closes this screen too and passes RESULT_OK to whatever
                // started it.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 26 the orientation is left to the system; older releases are locked to
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Keeps only the night bits of uiMode. Only in night mode are the system UI flags cleared.
        nightMode = getApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        View rootView = getWindow().getDecorView();
        CommonUtils.applyBarColors(rootView, this, 2131099755);
        getWindow().setStatusBarColor(ColorHelper.getColor(getApplicationContext(), 2131099755));
        getWindow().setNavigationBarColor(ColorHelper.getColor(getApplicationContext(), 2131099755));

        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        setContentView(2131558431);

        // A blocked user gets show_plateform_id_ reset to 0, and the method returns with only the
        // layout shown. No ad manager is replaced, no config is fetched and adManager.start() is
        // not called.
        if (PreferenceHelper.getPreferences(this).getBoolean("blockUser", false)) {
            PridaTia.putIntPref(0, this, "show_plateform_id_");
            return;
        }

        // Replaces the ad manager built in PridaTia.onCreate.
        PridaTia.adManager = new AppOpenManager(getApplication());
        AdManager adManager = AdManager.getInstance(this);
        adManager.activity = this;
        AppInitHelper app = AppInitHelper.getInstance();
        app.checkActive();
        // checkActive runs before the components are read. The default RemoteConfig from
        // RemoteConfigProvider is stored on AdManager and used below for both the fetch and the
        // defaults.
        adManager.remoteConfig = ((RemoteConfigProvider) app.components.get(RemoteConfigProvider.class)).getDefault();

        long interval = FetchHandler.minFetchInterval;
        ConfigSettingsBuilder builder = new ConfigSettingsBuilder();
        builder.fetchTimeout = 60L;
        builder.minimumFetchInterval = interval;

        ConfigTask task = new ConfigTask(adManager.remoteConfig, 0, builder);
        // The task is submitted on the config's own executor and is not awaited, so the defaults
        // below and adManager.start() go ahead while it runs.
        Tasks.call(adManager.remoteConfig.executor, task);

        RemoteConfig rc = adManager.remoteConfig;
        Context context = rc.context;
        HashMap<String, String> defaultKeyValues = new HashMap<String, String>();

        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser parser = resources.getXml(2132148229);
                String curTag = null;
                String curKey = null;
                String curVal = null;
                // Collects key/value pairs from the defaults XML.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // The parser works as a small state machine: a start tag records its name,
                    // text under a key or value tag is kept, and the end of an entry commits the
                    // pair. For <entry><key>k</key><value>v</value></entry> the map gains k→v. An
                    // entry that lacks either part is logged and dropped.
                    if (event == XmlPullParser.START_TAG) {
                        curTag = parser.getName();
                    } else if (event == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            if (curKey != null && curVal != null) {
                                defaultKeyValues.put(curKey, curVal);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            curKey = null;
                            curVal = null;
                        }
                        // Every end tag clears curTag, so text that follows a closing tag is not
                        // attributed to that tag.
                        curTag = null;
                    } else if (event == XmlPullParser.TEXT && curTag != null) {
                        switch (curTag) {
                            case "key":
                                curKey = parser.getText();
                                break;
                            case "value":
                                curVal = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e2) {
            // A parse error ends the loop, but the pairs already collected are still used as
            // defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2);
        }

        // The labeled block lets a JSON failure skip storing the defaults without leaving
        // onCreate, so adManager.start() still runs.
        setDefaults:
        {
            ConfigContainer config;
            try {
                ContainerBuilder b = ConfigContainer.newBuilder();
                b.defaults = new JSONObject(defaultKeyValues);
                config = b.build();
            } catch (JSONException e3) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3);
                Tasks.forResult(null);
                break setDefaults;
            }
            // The container is stored asynchronously through defaultsStore. Its task gets a
            // continuation on DirectExecutor and is not waited on.
            rc.defaultsStore.put(config).onSuccessTask(DirectExecutor.INSTANCE, new config.VoidContinuation(20));
        }

        adManager.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing the pending runnable stops a delayed navigation from firing after this
            // activity is gone.
            handler.removeCallbacks(navigateRunnable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each resume either consumes the skip flag or routes. With isReady set, routing happens
        // at once; otherwise navigateRunnable runs after 3000 ms.
        if (!AdManager.skipNextResume) {
            if (isReady) {
                routeToNextScreen();
            } else {
                if (handler != null) {
                    // A resume before the delay ends replaces the step still pending.
                    handler.removeCallbacks(navigateRunnable);
                }
                handler = new Handler();
                handler.postDelayed(navigateRunnable, 3000L);
            }
        } else {
            AdManager.skipNextResume = false;
        }
    }
}
