package ui;

import android.content.res.ColorStateList;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.p_2;

/**
 * Colours the radios and labels of the size and timer pickers with a colour resource.
 */
public final class ModeViewStyler {
    public static void styleRadio(p_2 fragment, int colorRes, RadioButton radio) {
        int color = fragment.q().getColor(colorRes, null);
        radio.setButtonTintList(ColorStateList.valueOf(color));
        radio.setTextColor(color);
    }

    public static void styleLabel(p_2 fragment, int colorRes, TextView label) {
        label.setTextColor(fragment.q().getColor(colorRes, null));
    }

    public static void styleVideoRadio(p_2 fragment, int colorRes, RadioButton radio) {
        styleRadio(fragment, colorRes, radio);
    }

    public static void styleVideoLabel(p_2 fragment, int colorRes, TextView label) {
        styleLabel(fragment, colorRes, label);
    }
}
