/*
 * Handles clicks on the home screen controls, choosing the action from a mode fixed at
 * construction. The actions are the flash toggle, opening the settings panel, the remove-ads
 * purchase, cycling the timer delay, cycling the photo or video ratio, opening the last photo or
 * video, and the shutter. Most state lives in static fields of HomeActivity, such as ratioTarget,
 * timerDelay, photoRatio, videoRatio and flashOn. These cases read and write those fields and save
 * some of them as preferences. HomeMenuListener and HomeTask also change ratioTarget, so the
 * outcome of a click depends on what they last set.
 */
package app.home.listeners;

import com.pridatia.best.R;
import com.pridatia.best.activity.HomeActivity;

import app.support.CommonUtils;
import ads.AdManager;
import billing.BillingCache;
import billing.BillingManager;
import billing.model.ProductInfo;
import app.core.AppContext;
import util.PreferenceHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class HomeButtonListener implements View.OnClickListener {
	public final HomeActivity activity;

	public HomeButtonListener(HomeActivity activity, int mode) {
        this.mode = mode;
		this.activity = activity;
	}

	/**
	 * Picks the branch in onClick: 0 flash, 1 settings panel, 2 purchase, 3 timer, 4 ratio, 5 last
	 * photo, 6 last video. Any other value acts as the shutter.
	 */
	public final int mode;

	@Override
	public final void onClick(View view) {
        switch(mode){
            case 0:
                // Flash works only with the back camera. With the front camera the click shows a
                // toast and changes no state.
                if (this.activity.renderContext.presenter.frontCamera) {
                    Toast.makeText(this.activity, "Flash is available at back camera.", Toast.LENGTH_SHORT).show();
                } else if (!HomeActivity.flashOn) {
                    this.activity.flashButton.setImageResource(2131231081);
                    CommonUtils.saveFlashState(this.activity.getApplicationContext(), true);
                    // ratioTarget 1 is the video target, where the torch goes on at once. In the
                    // photo target only the icon and the saved state change here.
                    if (HomeActivity.ratioTarget == 1) {
                        this.activity.renderContext.camera.enableTorch();
                    }
                    HomeActivity.flashOn = true;
                } else {
                    // Turning the flash off calls disableFlash in either target.
                    CommonUtils.saveFlashState(this.activity.getApplicationContext(), false);
                    this.activity.flashButton.setImageResource(2131231080);
                    this.activity.renderContext.camera.disableFlash();
                    HomeActivity.flashOn = false;
                }

                break;
            case 1:
                // While recording the click does nothing, so the panel never opens mid-recording.
                if (!this.activity.isRecording) {
                    // Each of photoRatio, videoRatio and timerDelay maps the values 0, 3, 5 and 10
                    // to a label, written into both its text view and its label view. Any other
                    // value leaves the old text. For example, photoRatio 5 shows 9:16 and
                    // timerDelay 5 shows 5 Sec.
                    int photoRatio = HomeActivity.photoRatio;
                    if (photoRatio == 0) {
                        HomeActivity.photoSizeText.setText("Full");
                        HomeActivity.photoSizeLabel.setText("Full");
                    } else if (photoRatio == 3) {
                        HomeActivity.photoSizeText.setText("3:4");
                        HomeActivity.photoSizeLabel.setText("3:4");
                    } else if (photoRatio == 5) {
                        HomeActivity.photoSizeText.setText("9:16");
                        HomeActivity.photoSizeLabel.setText("9:16");
                    } else if (photoRatio == 10) {
                        HomeActivity.photoSizeText.setText("1:1");
                        HomeActivity.photoSizeLabel.setText("1:1");
                    }
                    int videoRatio = HomeActivity.videoRatio;
                    if (videoRatio == 0) {
                        HomeActivity.videoSizeText.setText("Full");
                        HomeActivity.videoSizeLabel.setText("Full");
                    } else if (videoRatio == 3) {
                        HomeActivity.videoSizeText.setText("3:4");
                        HomeActivity.videoSizeLabel.setText("3:4");
                    } else if (videoRatio == 5) {
                        HomeActivity.videoSizeText.setText("9:16");
                        HomeActivity.videoSizeLabel.setText("9:16");
                    } else if (videoRatio == 10) {
                        HomeActivity.videoSizeText.setText("1:1");
                        HomeActivity.videoSizeLabel.setText("1:1");
                    }
                    if (HomeActivity.timerDelay == 0) {
                        HomeActivity.timerSizeText.setText("OFF");
                        HomeActivity.timerSizeLabel.setText("OFF");
                    } else if (HomeActivity.timerDelay == 3) {
                        HomeActivity.timerSizeText.setText("3 Sec");
                        HomeActivity.timerSizeLabel.setText("3 Sec");
                    } else if (HomeActivity.timerDelay == 5) {
                        HomeActivity.timerSizeText.setText("5 Sec");
                        HomeActivity.timerSizeLabel.setText("5 Sec");
                    } else if (HomeActivity.timerDelay == 10) {
                        HomeActivity.timerSizeText.setText("10 Sec");
                        HomeActivity.timerSizeLabel.setText("10 Sec");
                    }
                    HomeActivity.mainPanel.setVisibility(View.GONE);
                    HomeActivity.settingsPanel.setVisibility(View.VISIBLE);
                    // Bars turn white with system UI visible while the panel is up.
                    // HomeMenuListener mode 1 sets them back to transparent when the panel closes.
                    CommonUtils.applyBarColors(this.activity.getWindow().getDecorView(), this.activity, R.color.white);
                    this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    this.activity.overlayLayout = (RelativeLayout) this.activity.findViewById(2131362442);
                    // A native ad is loaded into three views from overlayLayout each time the
                    // panel opens.
                    AdManager.getInstance(this.activity).loadNative((ShimmerFrameLayout) this.activity.overlayLayout.findViewById(2131361872), (FrameLayout) this.activity.overlayLayout.findViewById(2131361871), (RelativeLayout) this.activity.overlayLayout.findViewById(2131361893), false);
                }

                break;
            case 2:
                // The activity's ad container is emptied before any product check, so it stays
                // empty even when no purchase flow starts.
                LinearLayout adContainer = (LinearLayout) this.activity.findViewById(2131361893);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }

                HashMap products = BillingCache.products;
                // A null product map ends the click with no feedback. A missing "buy_remove_ads"
                // entry or an empty productId shows the string-resource toast instead. Purchase
                // results go to a new AdPurchaseCallback.
                if (products != null) {
                    ProductInfo product = (ProductInfo) products.get("buy_remove_ads");
                    if (product != null && !TextUtils.isEmpty(product.productId)) {
                        BillingManager.launchPurchaseFlow(this.activity, product, new AdPurchaseCallback(this.activity));
                    } else {
                        Toast.makeText(this.activity, 2131951781, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                // Boxing to Integer makes indexOf match list entries by equals. For a list of 0,
                // 3, 5, 10, delay 10 is index 3, and (3 + 1) % 4 wraps to index 0.
                Integer currentDelay = HomeActivity.timerDelay;
                List delays = HomeActivity.timerOptions;
                int delayIndex = delays.indexOf(currentDelay);
                // A delay not in the list resets to 0. An empty list also lands here because
                // indexOf returns -1, so the modulo never divides by a size of zero.
                if (delayIndex < 0) {
                    HomeActivity.timerDelay = 0;
                } else {
                    HomeActivity.timerDelay = (Integer) delays.get((delayIndex + 1) % delays.size());
                }

                // The delay is saved twice: as an int under "delay", and through CommonUtils as
                // the "timersize" string. That string is "OFF" for 0, or the seconds plus S, such
                // as "5S". A value other than 0, 3, 5 or 10 keeps the old icon and string.
                SharedPreferences.Editor delayEditor = PreferenceHelper.getPreferences(this.activity.getBaseContext()).edit();
                delayEditor.putInt("delay", HomeActivity.timerDelay);
                delayEditor.apply();
                if (HomeActivity.timerDelay == 0) {
                    HomeActivity.timerButton.setImageResource(2131231087);
                    CommonUtils.saveStringPref(AppContext.homeActivity, "timersize", "OFF");
                } else if (HomeActivity.timerDelay == 3) {
                    HomeActivity.timerButton.setImageResource(2131231085);
                    CommonUtils.saveStringPref(AppContext.homeActivity, "timersize", "" + HomeActivity.timerDelay + "S");
                } else if (HomeActivity.timerDelay == 5) {
                    HomeActivity.timerButton.setImageResource(2131231086);
                    CommonUtils.saveStringPref(AppContext.homeActivity, "timersize", "" + HomeActivity.timerDelay + "S");
                } else if (HomeActivity.timerDelay == 10) {
                    HomeActivity.timerButton.setImageResource(2131231084);
                    CommonUtils.saveStringPref(AppContext.homeActivity, "timersize", "" + HomeActivity.timerDelay + "S");
                }
                break;
            // Mode 4 cycles the ratio of the current target, never while recording: photo through
            // photoRatioOptions, video through videoRatioOptions.
            case 4:
                if (!this.activity.isRecording) {
                    if (HomeActivity.ratioTarget == 0) {
                        Integer currentRatio = HomeActivity.photoRatio;
                        // Uses the same cycling as the timer: the next entry with wrap-around, or
                        // a reset to 0 when the current ratio isn't listed.
                        List photoRatios = HomeActivity.photoRatioOptions;
                        int ratioIndex = photoRatios.indexOf(currentRatio);
                        if (ratioIndex < 0) {
                            HomeActivity.photoRatio = 0;
                        } else {
                            HomeActivity.photoRatio = (Integer) photoRatios.get((ratioIndex + 1) % photoRatios.size());
                        }

                        // The photo ratio is stored by saveRatio, while the video branch writes
                        // "video_ratio" itself. applyRatio runs for both targets once the new
                        // value is set.
                        this.activity.saveRatio();
                    } else {
                        Integer currentRatio = HomeActivity.videoRatio;
                        List videoRatios = HomeActivity.videoRatioOptions;
                        int ratioIndex = videoRatios.indexOf(currentRatio);
                        if (ratioIndex < 0) {
                            HomeActivity.videoRatio = 0;
                        } else {
                            HomeActivity.videoRatio = (Integer) videoRatios.get((ratioIndex + 1) % videoRatios.size());
                        }

                        SharedPreferences.Editor ratioEditor = PreferenceHelper.getPreferences(this.activity.getBaseContext()).edit();
                        ratioEditor.putInt("video_ratio", HomeActivity.videoRatio);
                        ratioEditor.apply();
                    }

                    this.activity.applyRatio();
                }
                break;

            case 5:
                // Does nothing until lastOutputPath has been set.
                if(this.activity.lastOutputPath!=null) {
                    try {
                        File file = new File(this.activity.lastOutputPath);
                        Intent intent = new Intent(Intent.ACTION_VIEW);


                        Uri uri = null;
                        // From Android N on, a file URI can't be handed to another app. The file
                        // therefore goes through a FileProvider whose authority is the package
                        // name plus ".provider", and the read flag lets the viewer open it. Older
                        // versions use a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        intent.setDataAndType(uri, "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                if(this.activity.lastVideoPath!=null) {
                    try {
                        // lastVideoPath is parsed as a URI as it stands, with no FileProvider step
                        // as in mode 5.
                        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.lastVideoPath));
                        i2.setDataAndType(Uri.parse(this.activity.lastVideoPath), "video/*");
                        i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.activity.startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Shutter. A delay of 0 acts at once; otherwise countdownRemaining is delay+1 (3 s gives 4)
            // and the handler gets message 1 for photo, 2 for video.
            default:
                // In the photo target, a nonzero delay starts the countdown and a delay of 0
                // captures at once.
                if (HomeActivity.ratioTarget == 0) {
                    if (HomeActivity.timerDelay != 0) {
                        this.activity.countdownRemaining = HomeActivity.timerDelay + 1;
                        this.activity.countdownHandler.sendMessage(this.activity.countdownHandler.obtainMessage(1));
                    } else {
                        this.activity.takePhoto();
                    }
                }
                else if(HomeActivity.timerDelay == 0 || this.activity.isRecording){
                    this.activity.toggleRecording();
                }
                else {
                    this.activity.countdownRemaining = HomeActivity.timerDelay + 1;
                    this.activity.countdownHandler.sendMessage(this.activity.countdownHandler.obtainMessage(2));
                }
                break;
        }

	}
}
