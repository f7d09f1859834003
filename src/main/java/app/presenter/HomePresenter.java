/*
 * Drives the home screen's camera preview through OpenGL ES 2.0 and owns the camera session's
 * lifecycle. The constructor wires a CameraController, a RenderContext and an EventQueue to the
 * GLSurfaceView, which draws only when asked. Preview starts in whichever of onResume (camera
 * opened) or onSurfaceCreated (SurfaceTexture built) runs second; both look at the other's result
 * under the controller's lock. onSurfaceChanged sizes an offscreen framebuffer. Each onDrawFrame
 * rebuilds the filter if the selection changed, latches the newest camera image, draws it upright
 * into that framebuffer, lets the filter draw the framebuffer's texture to the screen, then runs
 * the queued events.
 */
package app.presenter;

import ads.billing.CallbackHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.camera.CameraController;
import app.support.CommonUtils;
import app.ui.GlUtils;

import billing.BillingHelper;

import com.pridatia.best.activity.HomeActivity;
import com.pridatia.best.essentialGL.GLRootView;

import filter.GlUniforms;
import filters.FilterItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import render.GlCleanup;
import render.RenderContext;

import shader.FrameBuffer;

/**
 * The home screen's GL renderer: each frame draws the camera's OES texture into an offscreen
 * target, then the current filter from that target to the screen, then runs the queued events.
 */
public final class HomePresenter implements GLSurfaceView.Renderer {
    /**
     * The texture target that SurfaceTexture images bind to; the oesTexture calls pass it where
     * ordinary textures use GL_TEXTURE_2D.
     */
    private static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;

    /**
     * Runnables to run on the GL thread after the next frame is drawn.
     */
    public static final class EventQueue {
        /**
         * Filled from any thread and drained on the GL thread, so every access holds this list's
         * own lock.
         */
        private final ArrayList<Runnable> events = new ArrayList<>();
        private final GLRootView view;

        EventQueue(GLRootView view) {
            this.view = view;
        }

        /**
         * The view renders only when dirty, so the render request makes the event run soon instead
         * of waiting for the next camera frame.
         */
        public void enqueue(Runnable event) {
            synchronized (events) {
                events.add(event);
            }
            view.requestRender();
        }

        /**
         * Copies and clears under the lock, then runs outside it. Other threads can enqueue
         * meanwhile, and an event that enqueues another lands in the next batch instead of
         * changing the list this loop walks.
         */
        public void runAll() {
            Runnable[] pending;
            synchronized (events) {
                pending = events.toArray(new Runnable[0]);
                events.clear();
            }
            for (Runnable event : pending) {
                event.run();
            }
        }
    }

    public final HomeActivity activity;
    public final GLRootView rootView;
    public final CameraController controller;
    public final RenderContext renderContext;
    public final EventQueue eventQueue;
    /**
     * Read each frame to mirror the image; the kind-28 AppRunnable flips it and restarts the
     * camera.
     */
    public boolean frontCamera;
    /**
     * The filter wanted (set on the UI thread) and the one built for it on the GL thread.
     */
    public volatile FilterItem filterItem;
    /**
     * The FilterItem that filter was built for; onDrawFrame rebuilds whenever this differs from
     * filterItem.
     */
    public FilterItem builtItem;
    /**
     * Null until the first frame after each onSurfaceCreated; built and used only on the GL
     * thread.
     */
    public GlUniforms filter;
    public SurfaceTexture surfaceTexture;
    public FrameBuffer cameraInput;
    public int oesTexture;
    /**
     * target[0] is the offscreen framebuffer and target[1] its colour texture; the glGen and
     * glDelete calls rely on these offsets.
     */
    public final int[] target = new int[2];
    public int width;
    public int height;
    /**
     * Scratch matrices rewritten every frame, so drawing allocates nothing but the clone.
     */
    private final float[] transform = new float[16];
    private final float[] rotation = new float[16];

    /**
     * GLSurfaceView needs the client version set before setRenderer and the render mode after it.
     * The starting filter is the enum constant at activity.selectedFilter, so that index must be
     * in range.
     */
    public HomePresenter(HomeActivity activity, GLRootView view) {
        this.activity = activity;
        this.rootView = view;
        controller = new CameraController();
        renderContext = new RenderContext(activity, view, this, controller);
        controller.previewHolder = new CallbackHandler();
        controller.previewHolder.delegate = renderContext;
        controller.renderHolder = new BillingHelper(renderContext, 0);
        eventQueue = new EventQueue(view);
        filterItem = FilterItem.values()[activity.selectedFilter];
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Resumes the GL thread first; preview starts here only if a SurfaceTexture already exists,
     * otherwise onSurfaceCreated starts it.
     */
    public void onResume() {
        rootView.onResume();
        synchronized (controller) {
            controller.openCamera(frontCamera);
            if (surfaceTexture != null) {
                controller.startPreview();
            }
        }
    }

    /**
     * Ends the frame worker and releases the camera. The GL context goes with the surface, so
     * the next onSurfaceCreated builds the GL objects again.
     */
    public void onPause() {
        // Setting stopped and notifying wakes the frame worker waiting on the controller so it
        // returns, and stopPreview runs before the camera is released.
        synchronized (controller) {
            controller.stopped = true;
            controller.notifyAll();
            if (controller.camera != null) {
                controller.camera.stopPreview();
            }
        }
        controller.releaseCamera();
        rootView.onPause();
        // Nulled so a later onResume cannot start preview on a released texture; the next
        // onSurfaceCreated makes a new one.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Only records the choice; the filter is built on the GL thread in the next frame, which the
     * render request forces even when no camera frame arrives.
     */
    public void applyFilter(FilterItem item) {
        filterItem = item;
        rootView.requestRender();
    }

    /**
     * Records camera and microphone into path until CameraController.stopRecording.
     */
    public void startRecording(String path) throws IOException {
        // Holds the controller's lock so the camera cannot be swapped or released midway; the
        // camera must already be open. It is unlocked for MediaRecorder, and MediaRecorder needs
        // sources set before the output format and encoders after it. Video is preview-sized at
        // 8,000,000 bit/s and 30 fps.
        synchronized (controller) {
            MediaRecorder recorder = new MediaRecorder();
            controller.camera.unlock();
            recorder.setCamera(controller.camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(controller.previewWidth, controller.previewHeight);
            recorder.setVideoEncodingBitRate(8000000);
            recorder.setVideoFrameRate(30);
            recorder.setOrientationHint(controller.displayOrientation);
            recorder.setOutputFile(path);
            // On failure the recorder is freed and the camera relocked for the app's own use
            // before rethrowing. The recorder and path are stored only after start succeeds.
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                recorder.release();
                controller.camera.lock();
                throw e;
            }
            controller.mediaRecorder = recorder;
            controller.outputPath = path;
        }
    }

    /**
     * Writes a placeholder thumbnail, one solid colour per filter, for each filter whose
     * filesDir/thumbs/name.jpg is missing (FilterAdapter reads them).
     */
    public static void writeThumbnails(Context context) {
        // Existing thumbnails are kept, so only filters added since the last run get one; the
        // mkdirs result is not checked.
        File dir = new File(context.getFilesDir(), "thumbs");
        dir.mkdirs();
        for (FilterItem item : FilterItem.values()) {
            // Locale.ROOT keeps the lowercasing the same on every device locale, so the names
            // match what readers look up.
            File file = new File(dir, item.name().toLowerCase(Locale.ROOT) + ".jpg");
            if (file.exists()) {
                continue;
            }
            // Each 64×64 bitmap gets one colour. For example, ordinal 3 gives hue 3 × 137.5 =
            // 412.5, and 412.5 % 360 = 52.5.
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            // Hues a golden angle apart keep neighbours apart.
            bitmap.eraseColor(Color.HSVToColor(new float[]{item.ordinal() * 137.5f % 360f, 0.6f, 0.9f}));
            // A write failure is logged and the loop goes on with the next filter; the bitmap is
            // recycled either way.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
        }
    }

    /**
     * Runs for each new GL context, so every GL object is made again here. Linear filtering and
     * clamp-to-edge are set because external textures allow no other wrap mode.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTexture = textures[0];
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        cameraInput = new FrameBuffer(GlUtils.readAsset(activity, "filter/vsh/base/oes.glsl"),
                GlUtils.readAsset(activity, "filter/fsh/base/oes.glsl"));
        // The old context's filter went with it.
        filter = null;
        // Under the lock, the new SurfaceTexture reports frames to the controller. Preview starts
        // here if onResume already opened the camera.
        synchronized (controller) {
            surfaceTexture = new SurfaceTexture(oesTexture);
            surfaceTexture.setOnFrameAvailableListener(controller);
            controller.surfaceTexture = surfaceTexture;
            if (controller.camera != null) {
                controller.startPreview();
            }
        }
    }

    /**
     * Deletes the previous target before making a new one; on the first call both names are 0,
     * which glDelete ignores.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glDeleteFramebuffers(1, target, 0);
        GLES20.glDeleteTextures(1, target, 1);
        GLES20.glGenFramebuffers(1, target, 0);
        GLES20.glGenTextures(1, target, 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, target[1]);
        // Allocates an uninitialised RGBA texture the size of the surface, then attaches it to the
        // framebuffer. The framebuffer is unbound afterwards so drawing goes to the screen by
        // default.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, target[1], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // A filter not yet built gets these sizes when onDrawFrame builds it.
        if (filter != null) {
            filter.setSize(width, height);
        }
        // HomeTask 0 reads the frame back at this size.
        activity.surfaceWidth = width;
        activity.surfaceHeight = height;
    }

    /**
     * Reads the volatile filterItem once, so the check and the build use the same value even if
     * applyFilter runs meanwhile. The old filter is released before its replacement is made.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        FilterItem item = filterItem;
        if (filter == null || builtItem != item) {
            if (filter != null) {
                filter.release();
            }
            filter = CommonUtils.createFilter(activity, item);
            filter.init();
            filter.setSize(width, height);
            builtItem = item;
        }
        // Latches the newest camera image into oesTexture and fetches the matrix SurfaceTexture
        // gives for it.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transform);
        // Turns the sensor image upright on the display and mirrors the front camera, about the
        // texture's centre.
        Matrix.setIdentityM(rotation, 0);
        // The centre (0.5, 0.5) stays fixed. With a displayOrientation of 90, (1, 0.5) becomes
        // offset (0.5, 0), then rotates to (0, 0.5), and ends at (0.5, 1).
        Matrix.translateM(rotation, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(rotation, 0, controller.displayOrientation, 0f, 0f, 1f);
        if (frontCamera) {
            Matrix.scaleM(rotation, 0, -1f, 1f, 1f);
        }
        Matrix.translateM(rotation, 0, -0.5f, -0.5f, 0f);
        // multiplyMM's result must not overlap its inputs, hence the clone. The rotation is the
        // right-hand operand, so it applies to coordinates before SurfaceTexture's transform.
        Matrix.multiplyMM(transform, 0, transform.clone(), 0, rotation, 0);

        // Draws the camera image into the offscreen texture at surface size, sampling texture unit
        // 0 through the OES program.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(cameraInput.program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glUniform1i(cameraInput.textureLocation, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(cameraInput.program, "textureTransform"), 1, false, transform, 0);
        GlCleanup.draw();
        // Back on the default framebuffer, the filter draws target[1] to the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        filter.draw(target[1]);
        // After the draw, so a capture reads this frame.
        eventQueue.runAll();
    }
}
