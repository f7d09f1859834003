/*
 * Builds the home activity under Robolectric with two faked cameras and drives the GL renderer's
 * surface and draw callbacks by hand, checking preview setup, camera switching, photo and video
 * capture, the filter strip and pause/resume. setUp resets the static state that tests share:
 * camera info, billing products, the ratio target and the recorded texture parameters. It then
 * creates the activity and its surface before any test runs. Background preview workers are
 * counted by scanning every live thread's stack for takeFrames frames, and waitFor polls until
 * such cross-thread conditions settle.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera.CameraController;
import billing.BillingCache;
import com.pridatia.best.R;
import com.pridatia.best.activity.HomeActivity;
import filter.BasicFilter;
import filters.FilterItem;
import numbered.NumberedFilter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

// The home screen's camera, GL preview, capture, recording and filter strip. No GL thread runs
// here, so each test drives the renderer's callbacks itself.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.TexParams.class)
public class CameraTest {
    // GLES20 that keeps the parameters set on 2D textures.
    @Implements(GLES20.class)
    public static class TexParams extends ShadowGLES20 {
        /**
         * Static, so it outlives each activity; setUp clears it, and the last value set for a
         * parameter name wins.
         */
        static final HashMap<Integer, Integer> set = new HashMap<>();

        /**
         * Replaces the shadow's method without calling it, so only GL_TEXTURE_2D parameters are
         * recorded and other targets are dropped.
         */
        @Implementation
        protected static void glTexParameteri(int target, int name, int value) {
            if (target == GLES20.GL_TEXTURE_2D) set.put(name, value);
        }
    }

    private ActivityController<HomeActivity> screen;
    private HomeActivity activity;
    private HomePresenter presenter;
    private CameraController camera;

    @Before
    public void setUp() {
        // Camera id equals its facing value: id 0 faces back with orientation 90, and id 1 faces
        // front with orientation 270.
        ShadowCamera.clearCameraInfo();
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
        // Null products leaves purchases unresolved; the filter test later swaps in an empty map
        // to force the refusal path.
        BillingCache.products = null;
        HomeActivity.ratioTarget = 0;
        // Runs async tasks inline on the calling thread, so their results exist by the time a
        // click or lifecycle call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TexParams.set.clear();
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = screen.get();
        presenter = activity.renderContext.presenter;
        camera = activity.renderContext.camera;
        // No GL thread calls these, so the surface is created and sized to 48x64 here; the first
        // test asserts those numbers.
        presenter.onSurfaceCreated(null, null);
        presenter.onSurfaceChanged(null, 48, 64);
    }

    @After
    public void tearDown() {
        // Pausing releases the camera and ends the preview worker before the next test's setUp
        // builds a new activity.
        screen.pause().stop().destroy();
        ShadowPausedAsyncTask.reset();
        // Static flash state would otherwise carry a flash click from one test into the next.
        HomeActivity.flashOn = false;
    }

    /**
     * Polls up to 200 times at 10 ms, about two seconds, then asserts once more, so a timeout
     * fails as an assertion rather than passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Counts every stack frame named takeFrames across all threads, so one thread with that method
     * twice on its stack would count twice.
     */
    private static int workers() {
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("takeFrames")) count++;
            }
        }
        return count;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewOpensBackCameraAndDrawsThroughFilter() throws Exception {
        // The view's aspect is the 320x240 preview with width and height swapped, while the
        // surface keeps the 48x64 from setUp.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(320, camera.previewWidth);
        assertEquals(240, camera.previewHeight);
        assertTrue(shadowOf(camera.camera).isPreviewing());
        assertEquals(240, activity.glView.aspectWidth);
        assertEquals(320, activity.glView.aspectHeight);
        assertEquals(48, activity.surfaceWidth);
        assertEquals(64, activity.surfaceHeight);
        // The offscreen texture is not a power of two: GLES 2.0 samples it only clamped.
        assertEquals((Integer) GLES20.GL_CLAMP_TO_EDGE, TexParams.set.get(GLES20.GL_TEXTURE_WRAP_S));
        assertEquals((Integer) GLES20.GL_CLAMP_TO_EDGE, TexParams.set.get(GLES20.GL_TEXTURE_WRAP_T));

        // A buffer the size of previewBuffer feeds one frame to the worker; its counters are read
        // under the camera's lock so both values come from the same update.
        shadowOf(camera.camera).invokePreviewCallback(new byte[camera.previewBuffer.length]);
        waitFor(() -> {
            synchronized (camera) {
                return camera.frameCount == 1 && camera.bufferIndex == 1;
            }
        });
        boolean[] ran = new boolean[1];
        // The queued task records whether the filter already existed when it ran, which shows
        // onDrawFrame creates the filter before draining the event queue.
        presenter.eventQueue.enqueue(() -> ran[0] = presenter.filter != null);
        presenter.onDrawFrame(null);
        assertTrue(presenter.filter instanceof BasicFilter);
        assertTrue(ran[0]);
    }

    @Test
    public void switchOpensFrontCameraOnGlThreadAndEndsOldWorker() throws Exception {
        // The click only queues the switch, so the camera stays on the back until a frame is
        // drawn.
        activity.findViewById(R.id.btn_switch).performClick();
        assertFalse(presenter.frontCamera);
        // The old worker wakes only after the new one has started, as under load.
        synchronized (camera) {
            presenter.onDrawFrame(null);
        }
        assertTrue(presenter.frontCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera.camera).isPreviewing());
        // Once the lock is released, the old worker exits and only the new camera's worker
        // remains.
        waitFor(() -> workers() == 1);
    }

    @Test
    public void shutterSavesPhotoAndShowsThumbnailWithTorchOff() {
        activity.findViewById(R.id.btn_flash).performClick();
        activity.findViewById(R.id.btn_shutter).performClick();
        // Capture happens on the draw call, so no output path exists right after the tap.
        assertNull(activity.lastOutputPath);
        presenter.onDrawFrame(null);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.camera.getParameters().getFlashMode());
        // The saved photo's snapshot starts flying to the thumbnail before the looper's next frame.
        for (int i = 0; i < 20 && activity.lastOutputPath == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Read before idle() drains the remaining main-looper tasks.
        Animation fly = HomeActivity.shutterFlash.getAnimation();
        idle();

        File photo = new File(activity.lastOutputPath);
        assertTrue(photo.getName().matches("IMG_.*\\.jpg"));
        assertEquals("HD Camera 2022", photo.getParentFile().getName());
        assertTrue(photo.length() > 0);
        // The newest broadcast is the media-scanner request carrying the saved photo's file URI.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(photo), scan.getData());
        assertEquals(View.VISIBLE, activity.thumbnailView.getVisibility());
        assertNotNull(activity.thumbnailView.getDrawable());
        // The torch lit for the capture is turned off again once the photo is saved.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.camera.getParameters().getFlashMode());

        // The snapshot flies onto the thumbnail and ends at its size.
        int w = HomeActivity.shutterFlashSize[0], h = HomeActivity.shutterFlashSize[1];
        // Object and parent sizes are both the snapshot's size, so relative values in the
        // animation resolve against it.
        fly.initialize(w, h, w, h);
        Transformation end = new Transformation();
        // The first call starts the animation's clock at 0; the second at 1000 ms is taken as past
        // its end, leaving the final transform in end.
        fly.getTransformation(0, end);
        fly.getTransformation(1000, end);
        // Maps the top-left and bottom-right corners: with the flash at (0, 0) and the thumbnail
        // at (20, 500), the top-left must land on (20, 500), and the mapped span must equal the
        // thumbnail's width and height.
        float[] corners = {0, 0, w, h};
        end.getMatrix().mapPoints(corners);
        assertEquals(HomeActivity.thumbnailLocation[0] - HomeActivity.shutterFlashLocation[0], corners[0], 0.5);
        assertEquals(HomeActivity.thumbnailLocation[1] - HomeActivity.shutterFlashLocation[1], corners[1], 0.5);
        assertEquals(activity.thumbnailView.getWidth(), corners[2] - corners[0], 0.5);
        assertEquals(activity.thumbnailView.getHeight(), corners[3] - corners[1], 0.5);
    }

    @Test
    public void shutterInVideoModeRecordsWithTorchUntilSecondTapThenThumbnailPlaysIt() throws Exception {
        activity.findViewById(R.id.btn_flash).performClick();
        // The mode button switches to video, so the following shutter tap starts the recorder
        // instead of a photo capture.
        activity.findViewById(R.id.btn_mode).performClick();
        activity.findViewById(R.id.btn_shutter).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.camera.getParameters().getFlashMode());
        ShadowMediaRecorder recorder = shadowOf(camera.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.getVideoSource());
        assertEquals(MediaRecorder.AudioSource.CAMCORDER, recorder.getAudioSource());
        String path = recorder.getOutputPath();
        assertTrue(new File(path).getName().matches("VID_.*\\.mp4"));
        assertEquals("00:00", activity.timerText.getText().toString());
        // Each poll idles the main looper so the timer's posted ticks run, until the text reaches
        // 00:01 within waitFor's two seconds.
        waitFor(() -> {
            idle();
            return "00:01".contentEquals(activity.timerText.getText());
        });

        // The second tap stops recording, releases and clears the recorder, and restarts the
        // preview.
        activity.findViewById(R.id.btn_shutter).performClick();
        idle();
        assertFalse(activity.isRecording);
        assertNull(camera.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(shadowOf(camera.camera).isPreviewing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(new File(path)), sent.get(sent.size() - 1).getData());
        assertEquals(View.GONE, activity.timerText.getVisibility());
        // A video shows the overlay instead of the thumbnail image, and tapping it opens a viewer
        // with a content URI rather than a file path.
        assertEquals(View.VISIBLE, activity.thumbnailOverlay.getVisibility());
        assertEquals(View.GONE, activity.thumbnailView.getVisibility());
        activity.thumbnailOverlay.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", video.getType());
        assertEquals("content", video.getData().getScheme());
        assertEquals("com.pridatia.best.provider", video.getData().getAuthority());
    }

    @Test
    public void filterStripSelectsFreeFilterAndRefusesLockedOneWithoutProduct() {
        // The list's first child holds one row per FilterItem, in ordinal order.
        ViewGroup rows = (ViewGroup) activity.filterList.getChildAt(0);
        assertEquals(FilterItem.values().length, rows.getChildCount());
        // The strip starts visible, so the first click hides it and the second shows it again.
        activity.findViewById(R.id.btn_filter).performClick();
        assertEquals(View.GONE, activity.filterList.getVisibility());
        activity.findViewById(R.id.btn_filter).performClick();
        assertEquals(View.VISIBLE, activity.filterList.getVisibility());

        View row = rows.getChildAt(FilterItem.RGB_SPLIT.ordinal());
        assertEquals("RGB_SPLIT", ((TextView) row.findViewById(R.id.filter_label)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.filter_thumbnail)).getDrawable());
        // BLACK_WHITE is a locked filter, and its row shows the lock icon.
        View locked = rows.getChildAt(FilterItem.BLACK_WHITE.ordinal());
        assertEquals(R.drawable.baseline_lock_24, shadowOf(((ImageView) locked.findViewById(R.id.img_ad)).getDrawable()).getCreatedFromResId());

        // Selecting a row stores its ordinal and moves the selection frame's background onto it;
        // the new filter takes effect on the next draw.
        row.findViewById(R.id.container).performClick();
        assertEquals(FilterItem.RGB_SPLIT.ordinal(), activity.selectedFilter);
        assertNotNull(row.findViewById(R.id.selection_frame).getBackground());
        assertNull(rows.getChildAt(0).findViewById(R.id.selection_frame).getBackground());
        presenter.onDrawFrame(null);
        assertTrue(presenter.filter instanceof NumberedFilter);

        // A locked filter whose product the store does not offer gets a toast.
        BillingCache.products = new HashMap<>();
        locked.findViewById(R.id.container).performClick();
        assertEquals(activity.getString(R.string.failed_purchase), ShadowToast.getTextOfLatestToast());
        assertEquals(FilterItem.RGB_SPLIT, presenter.filterItem);
    }

    @Test
    public void pauseReleasesCameraAndEndsWorkerResumeReopens() throws Exception {
        Camera open = camera.camera;
        waitFor(() -> workers() == 1);
        screen.pause();
        assertNull(camera.camera);
        assertTrue(shadowOf(open).isReleased());
        // Pausing releases the camera and the worker thread exits.
        waitFor(() -> workers() == 0);

        screen.resume();
        assertNotNull(camera.camera);
        // Resume reopens the camera, but preview restarts only when the surface is created again,
        // which the test calls itself.
        presenter.onSurfaceCreated(null, null);
        assertTrue(shadowOf(camera.camera).isPreviewing());
        waitFor(() -> workers() == 1);
    }

    @Test
    public void deviceWithOnlyABackCameraOpensIt() {
        // A single camera whose facing is left at its default 0, the back value, with orientation
        // 90.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<HomeActivity> single = Robolectric.buildActivity(HomeActivity.class).setup();
        CameraController back = single.get().renderContext.camera;
        assertNotNull(back.camera);
        assertEquals(90, back.displayOrientation);
        // This second activity is torn down here; setUp's activity is still torn down in tearDown.
        single.pause().stop().destroy();
    }
}
