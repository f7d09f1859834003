/*
 * A Runnable whose work depends on a mode fixed at construction. The options are capturing the
 * current GL frame into a JPEG file, showing the last video's thumbnail, showing an interstitial
 * ad, or resetting the screen to the photo target. Mode 0 calls glReadPixels, so it has to run on
 * the thread that holds the GL context. The pixels then go to a BitmapSaveTask that saves them,
 * with a BillingHelper built from this task as its owner.
 */
package app.home.listeners;

import app.core.AppContext;

import helpers.BillingHelper;

import android.net.Uri;
import android.opengl.GLES20;
import android.os.Environment;
import android.view.View;

import com.pridatia.best.activity.HomeActivity;

import ads.AdManager;
import ads.billing.CallbackHandler;
import app.ui.BitmapSaveTask;
import app.ui.GlUtils;

import java.io.File;
import java.nio.IntBuffer;

public final class HomeTask implements Runnable {
    public final HomeActivity activity;

	public HomeTask(HomeActivity activity, int mode) {
        this.mode= mode;
		this.activity = activity;
	}

	public final int mode;

	@Override
	public final void run() {
        switch(mode){
            case 0:
            {
                // The GL surface size is the read width and height.
                int width = this.activity.surfaceWidth;
                int height = this.activity.surfaceHeight;
                BillingHelper callback = new BillingHelper(this, 27);
                // The buffer holds one int per pixel, with the four RGBA bytes packed into it; a
                // 1080 by 1920 surface needs 2,073,600 ints. Reading starts at GL's bottom-left
                // origin, so rows arrive bottom-up.
                IntBuffer buffer = IntBuffer.allocate(width * height);
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
                BitmapSaveTask task = new BitmapSaveTask();
                task.pixelBuffer = buffer;
                task.width = width;
                task.height = height;

                // The DCIM sub-folder is created on demand before a file name is made inside it.
                File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/HD Camera 2022");
                if (!dcim.exists()) {
                    dcim.mkdirs();
                }
                String dirPath = dcim.getAbsolutePath();
                File imageFile = AppContext.createFile(dirPath, "IMG_", ".jpg");
                Uri imageUri = Uri.fromFile(imageFile);
                // The round trip through Uri.fromFile and getPath gives the save task the file's
                // path string.
                task.filePath = imageUri.getPath();


                task.owner = callback;
                task.execute();
                break;
            }
            case 1:
                this.activity.showVideoThumbnail(this.activity.lastVideoPath);
                break;

            case 2:
                 // Modes 2 and 4 show the same interstitial and differ only in the code, 14 or 15,
                 // given to CallbackHandler. Modes 1 and 3 both show the last video's thumbnail.
                 AdManager.getInstance(this.activity).showInterstitial(
                        this.activity,
                        new CallbackHandler(this, 14)
                );
                break;
            case 3:
                this.activity.showVideoThumbnail(this.activity.lastVideoPath);
                break;

            case 4:
                AdManager.getInstance(this.activity).showInterstitial(
                        this.activity,
                        new CallbackHandler(this, 15)
                );
                break;
            default:
                // Resets to the photo target with photoRatio 0 and the record icon. The filter
                // list is hidden if visible; otherwise it is shown once with an animation, and
                // hintShown blocks repeats. applyRatio runs last so it sees the reset ratio.
                HomeActivity.recordingKind = 0;
                this.activity.modeButton.setVisibility(View.VISIBLE);
                HomeActivity.ratioTarget = 0;
                this.activity.recordButton.setImageResource(2131231004);
                if (this.activity.filterList.getVisibility() == View.VISIBLE) {
                    this.activity.hideFilterList();
                } else if (!this.activity.hintShown) {
                    GlUtils.showWithAnimation(this.activity.filterList, AppContext.homeActivity, 2130772025, 0);
                    this.activity.hintShown = true;
                }

                HomeActivity.photoRatio = 0;
                this.activity.applyRatio();

        }


	}
}
