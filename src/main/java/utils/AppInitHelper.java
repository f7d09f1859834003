package utils;

import android.content.Context;

import app.support.AppHandle;

/** The default app handle, under the name PridaTia and StartActivity use. */
public class AppInitHelper extends AppHandle {
    public AppInitHelper(Context context) {
        super(DEFAULT_NAME, context);
    }

    public static AppInitHelper initialize(Context context) {
        return (AppInitHelper) AppHandle.initialize(context);
    }

    public static AppInitHelper getInstance() {
        return (AppInitHelper) AppHandle.getInstance();
    }
}
