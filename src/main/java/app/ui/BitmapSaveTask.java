/*
 * Saves a captured frame as a JPEG in the background, then updates the home screen on the main
 * thread. The caller sets filePath, width, height, pixelBuffer and owner before executing.
 * doInBackground calls save, which flips rows vertically, encodes at quality 90 and writes to
 * filePath, returning TRUE or FALSE. onPostExecute uses owner.target, cast to HomeTask, to reach
 * HomeActivity. It records the path, asks the media scanner to index the file, shows the thumbnail
 * and capture animation, and turns off the flash if it is on.
 */
package app.ui;

import helpers.BillingHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import app.home.listeners.HomeTask;

import com.pridatia.best.activity.HomeActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

public final class BitmapSaveTask extends AsyncTask {
    public String filePath;
    public int height;
    public BillingHelper owner;
    /**
     * Must be array-backed and hold at least width*height ints; array() throws otherwise.
     */
    public IntBuffer pixelBuffer;
    public int width;

    private Boolean save() {
        int nextRow = 0;
        File file = new File(this.filePath);
        // filePath must have a parent directory component. If mkdirs fails, opening the stream
        // throws an IOException and FALSE is returned.
        if (!file.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();
        }
        // Destination buffer holding the rows in flipped order.
        int[] pixels = new int[(this.width * this.height)];
        BufferedOutputStream bufferedOutputStream = null;
        try {
            int[] source = this.pixelBuffer.array();
            // Flip the rows vertically
            while (true) {
                int row = nextRow;
                if (row >= this.height) {
                    break;
                }
                for (int col = 0; col < this.width; col++) {
                    // Source row r goes to row height-1-r; with height 4, row 0 lands in row 3 and
                    // row 3 in row 0.
                    pixels[(((this.height - row) - 1) * this.width) + col] = source[(this.width * row) + col];
                }
                nextRow = row + 1;
            }
            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(this.filePath));
            try {
                Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                // Frees the bitmap's pixel memory as soon as encoding finishes.
                bitmap.recycle();
                if (output != null) {
                    try {
                        // Closing flushes the buffered bytes; a close failure is only printed and
                        // TRUE is still returned.
                        output.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                // On any failure while encoding, the stream is closed and the error rethrown. An
                // IOException reaches the outer catch and yields FALSE, while other errors leave
                // doInBackground.
                bufferedOutputStream = output;
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw t;
            }
        } catch (IOException openError) {
            openError.printStackTrace();
            // Still null when the FileOutputStream constructor itself failed.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            // FALSE: the file could not be opened or written.
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return save();
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Boolean) obj);
        final BillingHelper billingHelper = this.owner;
        // save never returns null, so the unboxing is safe here.
        if (!(Boolean) obj) {
            // Nothing was saved: the last photo stays the one the thumbnail shows and opens.
            if (HomeActivity.flashOn) {
                ((HomeTask) billingHelper.target).activity.renderContext.camera.disableFlash();
            }
            return;
        }
        ((HomeTask) billingHelper.target).activity.lastOutputPath = this.filePath;
        try {
            // Sends a media-scanner broadcast so the new file shows up in media listings; failures
            // are only printed.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(((HomeTask) billingHelper.target).activity.lastOutputPath)));
            ((HomeTask) billingHelper.target).activity.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeActivity homeActivity = ((HomeTask) billingHelper.target).activity;
        homeActivity.thumbnailView.setVisibility(View.VISIBLE);
        homeActivity.thumbnailOverlay.setVisibility(View.GONE);
        // Decodes the file just written rather than reusing the in-memory pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(homeActivity.lastOutputPath).getAbsolutePath());
        // The saved image goes on the shutter overlay for the animation, then into the thumbnail,
        // and the overlay is hidden again.
        HomeActivity.shutterFlash.setImageBitmap(bitmap);
        HomeActivity.playCaptureAnimation();
        homeActivity.thumbnailView.setImageBitmap(bitmap);
        HomeActivity.shutterFlash.setVisibility(View.GONE);
        // The flash is turned off after a successful save just as after a failed one.
        if (HomeActivity.flashOn) {
            ((HomeTask) billingHelper.target).activity.renderContext.camera.disableFlash();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
