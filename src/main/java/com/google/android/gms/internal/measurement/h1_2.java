package com.google.android.gms.internal.measurement;

import android.content.res.Resources;

import com.pridatia.best.R;

/** The privacy page's status-bar colour. */
public final class h1_2 {
    public static int a(Resources res, Resources.Theme theme) {
        return res.getColor(R.color.privacy_bar, theme);
    }
}
