package app.support;

import ads.AdManager;
import ads.billing.CallbackHandler;

import android.hardware.Camera;

import app.camera.CameraController;
import app.presenter.HomePresenter;

import com.pridatia.best.activity.StartActivity;

/**
 * The app's small Runnables under one name; kind picks the job.
 * Kind 26: the splash step. It shows the interstitial (or nothing) and then routes on through
 * CallbackHandler kind 17, which calls StartActivity.routeToNextScreen().
 */
public final class AppRunnable implements Runnable {
    public final Object target;
    public final int kind;
    private Camera served;

    public AppRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The camera's frame worker (kind -1): takes each preview frame the callback copied in, for
     * the camera open when it starts.
     */
    public AppRunnable(Object target) {
        this(target, -1);
        served = ((CameraController) target).camera;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26: {
                StartActivity activity = (StartActivity) target;
                AdManager.getInstance(activity).showInterstitial(activity, new CallbackHandler(this, 17));
                return;
            }
            // Kind 28, on the GL thread: the other camera opens.
            case 28: {
                HomePresenter presenter = (HomePresenter) target;
                presenter.frontCamera = !presenter.frontCamera;
                presenter.controller.restartCamera(presenter.frontCamera);
                return;
            }
            case -1:
                takeFrames((CameraController) target, served);
                return;
            default:
                return;
        }
    }

    // Waits for each frame, then swaps buffers so the next frame fills the other one; the one just
    // filled stays whole meanwhile. Ends when the camera stops or another one is open (a switch
    // may clear stopped before this worker wakes).
    private static void takeFrames(CameraController camera, Camera served) {
        long start = System.currentTimeMillis();
        while (true) {
            synchronized (camera) {
                try {
                    while (!camera.frameAvailable && !camera.stopped && camera.camera == served) {
                        camera.wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
                if (camera.stopped || camera.camera != served) {
                    return;
                }
                camera.frameAvailable = false;
                camera.bufferIndex = 1 - camera.bufferIndex;
                camera.frameCount++;
                camera.frameTime = (double) (System.currentTimeMillis() - start) / camera.frameCount;
            }
        }
    }
}
