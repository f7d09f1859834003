/*
 * Handles taps on the video mode screen. Each listener holds a fixed index, and indices 0 to 7
 * store 0, 3, 5 or 10 in the static HomeActivity.videoMode, which VideoModeFragment reads to pick
 * the starting highlight. Each mode case writes videoMode first, unchecks the four radios, and
 * restyles all radios and labels with 2131099754 through styleVideoRadio and styleVideoLabel. It
 * then checks and restyles the chosen pair with 2131100477. Any other index pops the back stack
 * and shows the home layout. The fragment's view fields must be filled before a tap, since they
 * are read only when onClick runs.
 */
package app.camera.mode;

import android.view.View;

import com.pridatia.best.activity.HomeActivity;

import app.support.CommonUtils;
import ui.ModeViewStyler;

public final class VideoModeClickListener implements View.OnClickListener {

    /**
     * Index 0 and 4 store 5, 1 and 6 store 3, 2 and 5 store 10, and 3 and 7 store 0. Any value
     * outside 0–7 runs the default branch.
     */
    public final int index;
    /**
     * Only this fragment's fields are touched by the mode cases, and its fragment manager and
     * activity are used by the default branch.
     */
    public final VideoModeFragment fragment;

    /**
     * index must match VideoModeFragment: 0–3 are layoutMode0 to layoutMode3, 4–7 the radios for 5,
     * 10, 3 and 0, and 8 the image button.
     */
    public VideoModeClickListener(VideoModeFragment fragment, int index) {

        // No range check is made on index, so an out-of-range value silently behaves like the
        // image button's 8.
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        // A tap on layoutMode2 gives index 2, so this stores videoMode = 10, checks radioMode10
        // and highlights the 10 pair.
        switch (index) {

            case 0:
                // videoMode is written before any view call, so the static value is already set
                // even if one of the view calls below throws.
                HomeActivity.videoMode=5;

                // Unchecking all four radios by hand means only the radio checked at the end of
                // the case stays checked among them.
                fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                // This is the reset pass: every radio and label gets 2131099754, removing the
                // highlight from whichever pair had it before.
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);
                // Checking and highlighting come after the reset. Otherwise, 2131099754 would be
                // the last value applied to the chosen pair.
                fragment.radioMode5.setChecked(true);

                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode5);
                break;

            // layoutMode1 gives index 1, which stores mode 3.
            case 1:
                HomeActivity.videoMode=3;
                fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);

                fragment.radioMode3.setChecked(true);
                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode3);
                break;
            // layoutMode2 gives index 2, which stores mode 10.
            case 2:

                HomeActivity.videoMode=10;

                fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);

                fragment.radioMode10.setChecked(true);
                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode10);
                break;

            // layoutMode3 gives index 3, which stores mode 0.
            case 3:


                HomeActivity.videoMode=0;
                fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);

                fragment.radioMode0.setChecked(true);
                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode0);
                break;
            // Radio branches 4–7 start here. Index 4 comes from radioMode5 and stores 5, as index
            // 0 does.
            case 4:
                HomeActivity.videoMode=5;
                fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);

                fragment.radioMode5.setChecked(true);
                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode5);
                break;

            // Index 5 comes from radioMode10 and stores 10, as index 2 does.
            case 5:

                HomeActivity.videoMode=10;
                fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);

                fragment.radioMode10.setChecked(true);
                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode10);
                break;
            // Index 6 comes from radioMode3 and stores 3, as index 1 does.
            case 6:
                HomeActivity.videoMode=3;
                fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);

                // In this case the highlight is applied before radioMode3 is checked; the other
                // cases check first and then style.
                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode3);

                fragment.radioMode3.setChecked(true);
                break;
            // Index 7 comes from radioMode0 and stores 0, as index 3 does.
            case 7:
            HomeActivity.videoMode=0;
            fragment.radioMode5.setChecked(false);
                fragment.radioMode3.setChecked(false);
                fragment.radioMode10.setChecked(false);
                fragment.radioMode0.setChecked(false);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode5);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode5);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode3);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode3);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode10);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode10);
                ModeViewStyler.styleVideoRadio(fragment, 2131099754, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131099754, fragment.labelMode0);

                fragment.radioMode0.setChecked(true);
                ModeViewStyler.styleVideoRadio(fragment, 2131100477, fragment.radioMode0);
                ModeViewStyler.styleVideoLabel(fragment, 2131100477, fragment.labelMode0);
                break;
            // Reached for index 8, the image button, and for any index outside 0–7. Being the last
            // label, it needs no break.
            default:
                // Back button: leave the fragment and show the home screen again
                if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                    // popBackStackImmediate completes the pop before returning, so the fragment is
                    // gone before the window and the HomeActivity views change. With no back stack
                    // entry, only the restore steps run.
                    fragment.getParentFragmentManager().popBackStackImmediate();
                }
                // Passes 2131099717 on leaving; the fragment passes 2131099712 when its view is
                // created.
                CommonUtils.applyBarColors(fragment.requireActivity().getWindow().getDecorView(), fragment.requireActivity(), 2131099717);

                // SYSTEM_UI_FLAG_VISIBLE is zero, so every system UI flag on the decor view is
                // replaced with none.
                fragment.requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                // The home screen is restored through HomeActivity's static views: the main layout
                // is shown, and the container and its background are hidden.
                HomeActivity.mainLayout.setVisibility(View.VISIBLE);
                HomeActivity.fragmentContainer.setVisibility(View.GONE);
                HomeActivity.fragmentBackground.setVisibility(View.GONE);


        }
    }

}
