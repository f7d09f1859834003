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

/**
 * Application entry point. It keeps static handles to itself and the app-open ad manager for code
 * that has no Context.
 */
public class PridaTia extends Application implements LifecycleObserver {
    public static PridaTia instance;
    public static AppOpenManager adManager;

    public static boolean getBoolean2(Context context, String str) {
        return PreferenceHelper.getPreferences(context).getBoolean(str, false);
    }

    // Whether the paid filter with this key was bought (the preference FilterAdapter reads)
    public static boolean isPurchased(Context context, String str) {
        return getBoolean2(context, str);
    }

    /**
     * Unlike the other helpers, the int getter and setter take the default or value first.
     */
    public static int getInt2(int i2, Context context, String str) {
        return PreferenceHelper.getPreferences(context).getInt(str, i2);
    }

    public static String getString2(Context context, String str, String str2) {
        return PreferenceHelper.getPreferences(context).getString(str, str2);
    }

    public static void putBoolean2(Context context, String str, boolean z) {
        PreferenceHelper.getPreferences(context).edit().putBoolean(str, z).apply();
    }

    public static void putInt2(int i2, Context context, String str) {
        PreferenceHelper.getPreferences(context).edit().putInt(str, i2).apply();
    }

    public static void putString2(Context context, String str, String str2) {
        PreferenceHelper.getPreferences(context).edit().putString(str, str2).apply();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first so AppInitHelper and the foreground callback can read instance.
        instance = this;
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
        adManager = new AppOpenManager(this);
        AppInitHelper.initialize(instance);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // An absent or empty open_admob_id means no app-open ad on return to foreground.
        if (!getString2(instance, "open_admob_id", "").equalsIgnoreCase("")) {
            adManager.showAdIfAvailable(null);
        }
    }
}
