/*
 * Taps the home screen's controls under Robolectric and reads back preferences, toasts and icons;
 * icons are identified by the resource id their drawable came from. setUp seeds platform id 0,
 * clears the AdManager singleton, targets photo ratios and registers two cameras before every
 * start. Many views and values are static fields on HomeActivity, so assertions read them there,
 * and tests set them directly to force wrap-around cases. Flows cover the flash, timer and ratio
 * controls, the settings panel and its pickers, the shutter countdown, the thumbnail and the
 * back-button chain that ends in the rating dialog.
 */
package com.pridatia.best.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatia.best.R;

import java.time.Duration;

import ads.AdManager;
import util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's controls, settings panel, pickers, timer and rating, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Home reads and writes its settings here, so tests seed values before start and check
        // them after taps.
        prefs = PreferenceHelper.getPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("show_plateform_id_", 0).commit();
        AdManager.instance = null;
        // The static survives between tests; 0 makes the ratio button step the photo ratio, and 1
        // (used later) steps the video ratio.
        HomeActivity.ratioTarget = 0;
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            // Registers a camera for each facing, as HomeActivity's setup expects to find them.
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(HomeActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Turns an ImageView's drawable back into the resource id it was inflated from, so icons can
     * be compared by id.
     */
    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithMainPanelAndRestoresPrefs() {
        // Flash on, a 5 second delay and photo ratio 3 must each come back as the matching icon
        // when the screen opens.
        prefs.edit().putBoolean("flash", true).putInt("delay", 5).putInt("photo_ratio", 3).commit();
        HomeActivity a = start();
        assertEquals(View.VISIBLE, HomeActivity.mainPanel.getVisibility());
        assertEquals(2131231081, icon(a.flashButton));
        assertEquals(2131231086, icon(HomeActivity.timerButton));
        assertEquals(R.drawable.ic_ratio_3_4, icon(a.findViewById(R.id.btn_ratio)));
    }

    @Test
    public void flashRefusedOnFrontCameraElseToggles() {
        HomeActivity a = start();
        // On the front camera the tap is refused with a toast; on the back camera each tap flips
        // the flash pref and its icon.
        a.renderContext.presenter.frontCamera = true;
        tap(a, R.id.btn_flash);
        assertEquals("Flash is available at back camera.", ShadowToast.getTextOfLatestToast());
        a.renderContext.presenter.frontCamera = false;
        tap(a, R.id.btn_flash);
        assertTrue(prefs.getBoolean("flash", false));
        assertEquals(2131231081, icon(a.flashButton));
        tap(a, R.id.btn_flash);
        assertEquals(2131231080, icon(a.flashButton));
    }

    @Test
    public void settingsPanelShowsLabelsAndAdCardAndGoesBack() {
        prefs.edit().putInt("delay", 10).putInt("video_ratio", 5).commit();
        HomeActivity a = start();
        // While recording, the settings button does nothing.
        a.isRecording = true;
        tap(a, R.id.btn_settings);
        assertEquals(View.GONE, HomeActivity.settingsPanel.getVisibility());
        a.isRecording = false;
        tap(a, R.id.btn_settings);
        assertEquals(View.VISIBLE, HomeActivity.settingsPanel.getVisibility());
        // "Full" comes from the default photo ratio, "9:16" from video_ratio 5 and "10 Sec" from
        // delay 10.
        assertEquals("Full", HomeActivity.photoSizeText.getText().toString());
        assertEquals("9:16", HomeActivity.videoSizeLabel.getText().toString());
        assertEquals("10 Sec", HomeActivity.timerSizeText.getText().toString());
        assertEquals(View.VISIBLE, a.overlayLayout.findViewById(2131361893).getVisibility());
        tap(a, R.id.settings_back);
        assertEquals(View.VISIBLE, HomeActivity.mainPanel.getVisibility());
    }

    @Test
    public void timerStepsAndWraps() {
        HomeActivity a = start();
        // From off, one tap moves to 3 seconds and stores both the number and the "3S" label.
        tap(a, R.id.btn_timer);
        assertEquals(2131231085, icon(HomeActivity.timerButton));
        assertEquals(3, prefs.getInt("delay", -1));
        assertEquals("3S", prefs.getString("timersize", null));
        // Forcing the delay to 10 makes the next tap wrap around to 0, stored as "OFF".
        HomeActivity.timerDelay = 10;
        tap(a, R.id.btn_timer);
        assertEquals(2131231087, icon(HomeActivity.timerButton));
        assertEquals(0, prefs.getInt("delay", -1));
        assertEquals("OFF", prefs.getString("timersize", null));
    }

    @Test
    public void ratioStepsAndWrapsPhotoThenVideoAndResizesPreview() {
        HomeActivity a = start();
        int width = a.getResources().getDisplayMetrics().widthPixels;
        tap(a, R.id.btn_ratio);
        assertEquals(3, prefs.getInt("photo_ratio", -1));
        // Ratio 3 sizes the preview to width times 4/3; for example, a width of 1080 gives a
        // height of 1440.
        assertEquals(width * 4 / 3, a.glView.getLayoutParams().height);
        HomeActivity.photoRatio = 10;
        tap(a, R.id.btn_ratio);
        assertEquals(0, prefs.getInt("photo_ratio", -1));
        // Ratio 10 wraps to 0, and the height -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        assertEquals(-2, a.glView.getLayoutParams().height);
        HomeActivity.ratioTarget = 1;
        tap(a, R.id.btn_ratio);
        assertEquals(3, prefs.getInt("video_ratio", -1));
        a.isRecording = true;
        // While recording, the tap leaves the video ratio at 3.
        tap(a, R.id.btn_ratio);
        assertEquals(3, HomeActivity.videoRatio);
    }

    @Test
    public void modeButtonSwitchesAndSwapsIcons() {
        HomeActivity a = start();
        // Switching to video changes both the shutter and mode icons and toasts the new mode; a
        // second tap toasts "Camera".
        tap(a, R.id.btn_mode);
        assertEquals(2131231157, icon(a.recordButton));
        assertEquals(2131231004, icon(a.modeButton));
        assertEquals("Video", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.btn_mode);
        assertEquals("Camera", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickersCarryThePickBack() {
        HomeActivity a = start();
        tap(a, R.id.btn_settings);
        tap(a, R.id.row_photo_size);
        // The photo picker opens with mode 0 checked, and picking a row moves the single check to
        // that row's radio and recolours it.
        assertTrue(((RadioButton) a.findViewById(R.id.photo_radio_mode0)).isChecked());
        tap(a, R.id.photo_row_mode5);
        RadioButton picked = a.findViewById(R.id.photo_radio_mode5);
        assertTrue(picked.isChecked());
        assertFalse(((RadioButton) a.findViewById(R.id.photo_radio_mode0)).isChecked());
        assertEquals(a.getColor(2131100477), picked.getCurrentTextColor());
        // Going back hides the picker container and carries the pick into the settings label and
        // the photo_ratio pref.
        tap(a, R.id.photo_size_back);
        assertEquals(View.GONE, HomeActivity.frameContainer.getVisibility());
        assertEquals("9:16", HomeActivity.photoSizeText.getText().toString());
        assertEquals(5, prefs.getInt("photo_ratio", -1));

        tap(a, R.id.row_timer);
        tap(a, R.id.timer_radio_mode10);
        assertEquals("10 Sec", HomeActivity.timerSizeLabel.getText().toString());
        View page = ((ViewGroup) HomeActivity.frameContainer).getChildAt(0);
        // A back key release on the picker page pops it, leaving the back stack empty, and the
        // picked delay is still saved.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, a.mFragments.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(10, prefs.getInt("delay", -1));
    }

    @Test
    public void shutterCountsDownThenRecordsAndModeButtonStopsIt() {
        prefs.edit().putInt("delay", 3).commit();
        HomeActivity a = start();
        TextView count = a.findViewById(R.id.countdown);
        // With video targeted and a 3 second delay, the shutter counts 3, 2, 1, one second apart,
        // then hides the counter and starts recording.
        HomeActivity.ratioTarget = 1;
        tap(a, R.id.btn_shutter);
        for (String shown : new String[]{"3", "2", "1"}) {
            assertEquals(shown, count.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, count.getVisibility());
        assertTrue(a.isRecording);
        // During recording, the mode button stops recording instead of switching modes.
        tap(a, R.id.btn_mode);
        assertFalse(a.isRecording);
    }

    @Test
    public void photoThumbnailOpensTheViewer() {
        HomeActivity a = start();
        a.lastOutputPath = a.getFilesDir() + "/IMG_1.jpg";
        tap(a, R.id.thumbnail);
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals("image/*", photo.getType());
        assertEquals("com.pridatia.best.provider", photo.getData().getAuthority());
        assertTrue((photo.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void privacyRowOpensPolicyAndResetsPanels() {
        HomeActivity a = start();
        tap(a, R.id.btn_settings);
        tap(a, R.id.row_privacy);
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Opening the privacy page also closes settings back to the main panel.
        assertEquals(View.VISIBLE, HomeActivity.mainPanel.getVisibility());
    }

    @Test
    public void backClosesInOrderThenRates() {
        HomeActivity a = start();
        tap(a, R.id.btn_settings);
        tap(a, R.id.row_video_size);
        // Each back press closes one layer: first the picker page, then settings, then the filter
        // list, and only then the rating dialog.
        a.onBackPressed();
        assertEquals(0, a.mFragments.getSupportFragmentManager().getBackStackEntryCount());
        a.onBackPressed();
        assertEquals(View.VISIBLE, HomeActivity.mainPanel.getVisibility());
        a.filterList.setVisibility(View.VISIBLE);
        a.onBackPressed();
        assertEquals(View.GONE, a.filterList.getVisibility());
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with no stars shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.rate_submit).performClick();
        assertEquals("Please click on 5 Star to give us rating on playstore.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Checking activities makes the email intent fail to resolve, so a low rating reports that
        // no email client is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setRating(2);
        dialog.findViewById(R.id.rate_submit).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Rated: the next dialog offers only Exit.
        a.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_bar).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_submit).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_exit).getVisibility());
        prefs.edit().remove("rate").commit();
        a.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setRating(5);
        dialog.findViewById(R.id.rate_submit).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("id=com.pridatia.best"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void previewTapFocusesAndShowsFocusRingUntilItsAnimationEnds() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity a = screen.get();
        // Calling onSurfaceCreated directly sets up the camera, so the tap at (100, 200) can
        // request autofocus.
        a.renderContext.presenter.onSurfaceCreated(null, null);
        a.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        assertEquals(View.VISIBLE, a.focusRing.getVisibility());
        assertTrue(shadowOf(a.renderContext.camera.camera).hasRequestedAutoFocus());
        screen.pause();
        Transformation t = new Transformation();
        // Driving the ring's animation from 0 to 5000 ms runs it to its end, and idling then runs
        // the code that hides the ring.
        a.focusRing.getAnimation().getTransformation(0, t);
        a.focusRing.getAnimation().getTransformation(5000, t);
        idle();
        assertEquals(View.GONE, a.focusRing.getVisibility());
        // The recorded flash size is positive and matches the shutter flash view's width.
        assertTrue(HomeActivity.shutterFlashSize[0] > 0);
        assertEquals(HomeActivity.shutterFlash.getWidth(), HomeActivity.shutterFlashSize[0]);
    }
}
