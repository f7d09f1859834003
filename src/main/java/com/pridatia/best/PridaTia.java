/*
 * Application class that keeps a static handle to itself and wraps PreferenceHelper's shared
 * preferences in typed static getters and setters. It also shows an app-open ad each time the
 * whole process returns to the foreground. onCreate sets instance first, because
 * AppInitHelper.initialize and later static callers read it. It then registers with the process
 * lifecycle, so ON_START reaches onMoveToForeground.
 */
package com.pridatia.best;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import utils.AppInitHelper;

import ads.AppOpenManager;

import util.PreferenceHelper;

public class PridaTia extends Application implements LifecycleObserver {
    public static PridaTia instance;
    public static AppOpenManager adManager;

    public static boolean getBooleanPref(Context context, String key) {
        return PreferenceHelper.getPreferences(context).getBoolean(key, false);
    }

    // Whether the paid filter with this key was bought (the preference FilterAdapter reads)
    public static boolean isPurchased(Context context, String filterKey) {
        return getBooleanPref(context, filterKey);
    }

    /**
     * The argument order differs from the other helpers: the default comes first, then the context
     * and the key. putIntPref likewise takes the value first.
     */
    public static int getIntPref(int defaultValue, Context context, String key) {
        return PreferenceHelper.getPreferences(context).getInt(key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return PreferenceHelper.getPreferences(context).getString(key, defaultValue);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * get that follows already sees the new value.
     */
    public static void putBooleanPref(Context context, String key, boolean value) {
        PreferenceHelper.getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putIntPref(int value, Context context, String key) {
        PreferenceHelper.getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        PreferenceHelper.getPreferences(context).edit().putString(key, value).apply();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
        adManager = new AppOpenManager(this);
        AppInitHelper.initialize(instance);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // An absent key reads as the empty string, so no ad is requested until an ad unit id has
        // been stored under open_admob_id.
        if (!getStringPref(instance, "open_admob_id", "").equalsIgnoreCase("")) {
            adManager.showAdIfAvailable(null);
        }
    }
}
