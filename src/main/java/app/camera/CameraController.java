/*
 * Opens an Android camera, facing front or back, and streams its preview frames into reusable byte
 * buffers for a render loop. openCamera picks the camera and sizes the buffers, then startPreview
 * attaches surfaceTexture, starts the camera and launches a thread running app.support.AppRunnable
 * with this controller. onPreviewFrame copies each frame into frameBuffers[bufferIndex], sets
 * frameAvailable and calls notify on this object. restartCamera sets stopped and notifies before
 * tearing down, then runs release, open and start in that order.
 */
package app.camera;

import app.ui.GlUtils;

import app.core.AppContext;

import ads.billing.CallbackHandler;

import billing.BillingHelper;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.Surface;

import render.AspectRatioTask;

import java.io.IOException;
import java.util.List;

import render.RenderContext;

/**
 * Controlling camera and getting the frame.
 */
public final class CameraController implements SurfaceTexture.OnFrameAvailableListener, Camera.AutoFocusCallback, Camera.PreviewCallback {
    /**
     * Null before openCamera succeeds and after releaseCamera.
     */
    public Camera camera;
    /**
     * Must be set before startPreview, which binds it as the preview target.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Its delegate must be a RenderContext: startPreview posts the aspect-ratio task through it.
     */
    public CallbackHandler previewHolder;
    /**
     * Its delegate must be a RenderContext whose rootView onFrameAvailable asks to render.
     */
    public BillingHelper renderHolder;
    public MediaRecorder mediaRecorder;
    public Camera.Size previewSize;
    public int cameraId;
    public int displayOrientation;
    /**
     * Defaults until openCamera replaces both with the chosen preview size.
     */
    public int previewHeight = 480;
    public int previewWidth = 640;

    public double frameTime;
    public int frameCount;
    /**
     * The one callback buffer the camera fills; onPreviewFrame hands it back after each copy.
     */
    public byte[] previewBuffer;
    public boolean previewing = false;
    public int bufferIndex = 0;
    /**
     * Double-buffer slots whose delegate is a byte[] of the frame size; the constructor leaves
     * them null and openCamera allocates them.
     */
    public final CallbackHandler[] frameBuffers = new CallbackHandler[2];
    /**
     * Set under the monitor for every frame; cleared by startPreview.
     */
    public boolean frameAvailable;
    /**
     * Set by restartCamera before it notifies; cleared by startPreview.
     */
    public boolean stopped;
    public String outputPath;

    public CameraController() {
        frameBuffers[0] = new CallbackHandler();
        frameBuffers[1] = new CallbackHandler();

        // AppContext.activity must be set before construction. Camera 0 is there on every
        // device with a camera; openCamera sets the orientation of the camera it opens.
        updateDisplayOrientation(cameraId);
    }

    /**
     * Sensor orientation minus display rotation, kept in 0..359: a sensor at 90 on a display at
     * ROTATION_0 gives 90, and at ROTATION_90 gives 0; the +360 turns sensor 0 with ROTATION_270
     * into 90 instead of -270.
     */
    public void updateDisplayOrientation(int cameraId) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = AppContext.activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        displayOrientation = (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onAutoFocus(boolean b, Camera camera) {

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        ((RenderContext) renderHolder.delegate).rootView.requestRender();
    }

    /**
     * Runs for each frame the camera delivers into a queued buffer; data is copied out so
     * previewBuffer can be reused at once.
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        synchronized (this) {
            try {
                if (frameBuffers[bufferIndex].delegate != null) {
                    // The slot must be at least data.length long; a shorter one throws, the
                    // exception is printed and the frame is lost.
                    System.arraycopy(data, 0, frameBuffers[bufferIndex].delegate, 0, data.length);
                }

                frameAvailable = true;

                // With setPreviewCallbackWithBuffer the camera delivers frames only while a buffer
                // is queued, so without this the callback would stop after one frame.
                camera.addCallbackBuffer(previewBuffer);
                // Wakes a thread waiting on this controller; notify needs the monitor, hence the
                // synchronized block.
                notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the first camera whose facing matches; if none matches, cameraId stays 0.
     */
    public void openCamera(boolean isFront) {
        synchronized (this) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            cameraId = 0;

            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == (isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    cameraId = i;
                    break;
                }
            }

            try {
                camera = Camera.open(cameraId);
                camera.setPreviewCallbackWithBuffer(this);

                updateDisplayOrientation(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (camera == null) {
                return;
            }

            try {
                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
                List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
                List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

                GlUtils.checkPreviewSizes(pictureSizes);
                GlUtils.checkPreviewSizes(videoSizes);
                GlUtils.checkPreviewSizes(previewSizes);

                // The first supported preview size and the last picture size are used, in whatever
                // order the lists have after the GlUtils.checkPreviewSizes calls.
                previewSize = previewSizes.get(0);

                Camera.Size pictureSize = pictureSizes.get(pictureSizes.size() - 1);
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
                parameters.setPreviewSize(previewWidth, previewHeight);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);

                // Bytes in one frame: 640x480 in NV21, 12 bits per pixel, gives 640*480*12/8 =
                // 460800.
                final int size = previewHeight * previewWidth *
                        ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;

                // Existing arrays are kept when the size is unchanged, so reopening at the same
                // size allocates nothing.
                if (previewBuffer == null || previewBuffer.length != size) {
                    previewBuffer = new byte[size];
                }

                if (frameBuffers[0].delegate == null || ((byte[]) frameBuffers[0].delegate).length != size) {
                    frameBuffers[0].delegate = new byte[size];
                }

                if (frameBuffers[1].delegate == null || ((byte[]) frameBuffers[1].delegate).length != size) {
                    frameBuffers[1].delegate = new byte[size];
                }

                camera.addCallbackBuffer(previewBuffer);
                camera.setParameters(parameters);

                // Reached only when every parameter step above succeeded.
                previewing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The preview callback is cleared before release so no frame arrives for a released camera;
     * with no camera only previewing is reset.
     */
    public void releaseCamera() {
        synchronized (this) {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }

            previewing = false;
        }
    }

    public void stopRecording(){
        if(mediaRecorder != null){
            try {
                // Throwables from stop are caught so reset and release still run.
                mediaRecorder.stop();
            } catch (Throwable e){
                e.printStackTrace();
            }

            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.startPreview();
        }
    }

    public void disableFlash() {

        synchronized (this) {
            if (camera != null) {
                try {
                    Camera.Parameters params = camera.getParameters();
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike disableFlash, exceptions from the parameter calls reach the caller.
     */
    public void enableTorch() {
        synchronized (this) {
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
            }
        }
    }

    /**
     * Requires openCamera first; the UI-thread task receives height before width.
     */
    public void startPreview() {
        // frameCount becomes 0 and that int is widened into frameTime.
        frameTime = frameCount = 0;
        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
                ((RenderContext) previewHolder.delegate).context.runOnUiThread(new AspectRatioTask(previewHeight, previewWidth, 2, previewHolder));
                camera.startPreview();
                frameAvailable = false;
                stopped = false;
                new Thread(new app.support.AppRunnable(this)).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The inner synchronized re-enters the monitor already held; the notify lets a waiting thread
     * see stopped before the preview stops.
     */
    public void restartCamera(boolean useFrontCamera) {
        synchronized (this) {
            if (camera != null) {
                stopped = true;

                synchronized (this) {
                    notify();
                }

                camera.stopPreview();
            }
        }

        // Called outside the monitor, but each of these three calls synchronizes on it where it
        // touches shared state.
        releaseCamera();
        openCamera(useFrontCamera);
        startPreview();
    }
}
