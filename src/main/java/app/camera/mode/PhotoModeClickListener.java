/*
 * Handles taps on the photo mode screen. Each listener carries a fixed index, and a tap on indices
 * 0 to 7 stores one of four mode values (0, 3, 5 or 10) in the static HomeActivity.photoMode. It
 * then moves the check mark and highlight to the matching radio and label of the fragment. Every
 * mode case first unchecks all four radios and restyles all four radios and labels with
 * 2131099754, then checks the chosen radio and restyles that pair with 2131100477. Any other index
 * takes the default branch, which leaves the screen and shows the home layout again. The
 * fragment's view fields must already be filled before a tap, since every branch reads them
 * through the stored fragment.
 */
package app.camera.mode;

import android.view.View;

import com.pridatia.best.activity.HomeActivity;

import app.support.CommonUtils;
import ui.ModeViewStyler;

public final class PhotoModeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Indices 0–3 and 4–7 store the same four modes in different
     * orders, and any value outside 0–7 acts as the back action.
     */
    public final int index;
    /**
     * The fragment's radio and label fields are read at tap time, not when the listener is built.
     * A listener made before the fragment's onCreateView has run would therefore only fail once a
     * tap reaches it.
     */
    public final PhotoModeFragment fragment;

    /**
     * index must match the wiring in PhotoModeFragment: 0–3 are the row layouts, 4–7 the radios for 5,
     * 10, 3 and 0, and 8 the image button. The index is not the mode: index 1 stores 3 and index 5
     * stores 10.
     */
    public PhotoModeClickListener(PhotoModeFragment fragment, int index) {
        // No range check is made on index, so a value such as 9 or -1 is accepted and later
        // handled exactly like 8 by the default branch.
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracing the cases gives this mapping from index to stored mode: 0→5, 1→3, 2→10 and 3→0
        // for the rows, and 4→5, 5→10, 6→3 and 7→0 for the radios.
        switch (this.index) {
            case 0:
                // All four radios are cleared by hand before one is checked, so after the branch
                // only the chosen radio of the four is left checked, whatever grouping the layout
                // gives them.
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                // This is the reset pass: every label and radio gets 2131099754, so whichever pair
                // was highlighted by an earlier tap or by onViewCreated loses that look before the
                // new pair is styled.
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                // This is shared static state. PhotoModeFragment.onViewCreated switches on this
                // value, so after this tap the mode 5 pair starts checked and highlighted whenever
                // the screen is built again.
                HomeActivity.photoMode = 5;
                this.fragment.radioMode5.setChecked(true);
                // The highlight must come after the reset pass. Swapping the two would make
                // 2131099754 the last value applied to the chosen label and radio, leaving no pair
                // highlighted.
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode5);
                return;
            // Row index 1 is wired to layoutMode1 and stores mode 3, not 1.
            case 1:
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                // The value 3 matches the case 3 branch in PhotoModeFragment.onViewCreated, which
                // checks and highlights radioMode3 and labelMode3.
                HomeActivity.photoMode = 3;
                this.fragment.radioMode3.setChecked(true);
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode3);
                return;
            // Row index 2 is wired to layoutMode3 and stores mode 10.
            case 2:
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                // The value 10 matches the case 10 branch in PhotoModeFragment.onViewCreated,
                // which checks and highlights radioMode10.
                HomeActivity.photoMode = 10;
                this.fragment.radioMode10.setChecked(true);
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode10);
                return;
            // Row index 3 is wired to layoutMode4 and stores 0, the same value that the radio at
            // index 7 stores.
            case 3:
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                HomeActivity.photoMode = 0;
                this.fragment.radioMode0.setChecked(true);
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode0);
                return;
            // Branches 4–7 serve the radios themselves. Index 4 comes from radioMode5 and ends in
            // the same state as index 0, with mode 5 stored and the 5 pair checked and
            // highlighted.
            case 4:
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                // Whether the user taps the row or the radio, the stored value is 5, so
                // onViewCreated cannot tell which of the two was used.
                HomeActivity.photoMode = 5;
                this.fragment.radioMode5.setChecked(true);
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode5);
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode5);
                return;
            // Index 5 comes from radioMode10 and mirrors index 2, storing 10.
            case 5:
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                HomeActivity.photoMode = 10;
                this.fragment.radioMode10.setChecked(true);
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode10);
                return;
            // Index 6 comes from radioMode3 and mirrors index 1, storing 3.
            case 6:
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                HomeActivity.photoMode = 3;
                this.fragment.radioMode3.setChecked(true);
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode3);
                return;
            // Index 7 comes from radioMode0 and mirrors index 3. In this branch the radio is
            // checked just before photoMode is written.
            case 7:
                this.fragment.radioMode0.setChecked(false);
                this.fragment.radioMode3.setChecked(false);
                this.fragment.radioMode5.setChecked(false);
                this.fragment.radioMode10.setChecked(false);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode5);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode3);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode3);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode10);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode10);
                ModeViewStyler.styleRadio(this.fragment, 2131099754, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131099754, this.fragment.labelMode0);
                this.fragment.radioMode0.setChecked(true);
                HomeActivity.photoMode = 0;
                ModeViewStyler.styleRadio(this.fragment, 2131100477, this.fragment.radioMode0);
                ModeViewStyler.styleLabel(this.fragment, 2131100477, this.fragment.labelMode0);
                return;
            // Reached for index 8, which the fragment gives its image button, and for any index
            // outside 0–7.
            default:
                // Back button: leave the fragment and show the home screen again
                if (this.fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                    // popBackStackImmediate finishes the pop before returning, so the fragment is
                    // already removed when the window and the HomeActivity views are changed
                    // below. With an empty back stack the pop is skipped, and only the screen
                    // state is restored.
                    this.fragment.getParentFragmentManager().popBackStackImmediate();
                }
                // Passes 2131099717 to applyBarColors on leaving, whereas the fragment passes
                // 2131099712 when its view is created.
                CommonUtils.applyBarColors(this.fragment.requireActivity().getWindow().getDecorView(), this.fragment.requireActivity(), 2131099717);
                // SYSTEM_UI_FLAG_VISIBLE is zero, so this replaces every system UI flag on the
                // decor view with none, including any left by the mode screen.
                this.fragment.requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // HomeActivity's static views are switched back here: the main layout is shown,
                // and the fragment container and its background are hidden.
                HomeActivity.mainLayout.setVisibility(View.VISIBLE);
                HomeActivity.fragmentContainer.setVisibility(View.GONE);
                HomeActivity.fragmentBackground.setVisibility(View.GONE);
                return;
        }
    }
}
