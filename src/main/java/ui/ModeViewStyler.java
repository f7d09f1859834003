/*
 * Resolves a colour resource through the fragment's resources and applies it. Radios get the
 * colour as both button tint and text colour; labels get it as text colour. The video variants do
 * exactly what the plain ones do.
 */
package ui;

import android.content.res.ColorStateList;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Colours the radios and labels of the size and timer pickers with a colour resource.
 */
public final class ModeViewStyler {
    public static void styleRadio(Fragment fragment, int colorRes, RadioButton radio) {
        // A null theme means theme attributes are ignored. The fragment must be attached, or
        // getResources throws.
        int color = fragment.getResources().getColor(colorRes, null);
        radio.setButtonTintList(ColorStateList.valueOf(color));
        radio.setTextColor(color);
    }

    public static void styleLabel(Fragment fragment, int colorRes, TextView label) {
        label.setTextColor(fragment.getResources().getColor(colorRes, null));
    }

    public static void styleVideoRadio(Fragment fragment, int colorRes, RadioButton radio) {
        styleRadio(fragment, colorRes, radio);
    }

    public static void styleVideoLabel(Fragment fragment, int colorRes, TextView label) {
        styleLabel(fragment, colorRes, label);
    }
}
