/*
 * Resolves the privacy_bar colour resource against the given theme through Resources.getColor.
 */
package compat;

import android.content.res.Resources;

import com.pridatia.best.R;

/** The privacy page's status-bar colour. */
public final class PrivacyBarColor {
    public static int get(Resources res, Resources.Theme theme) {
        return res.getColor(R.color.privacy_bar, theme);
    }
}
