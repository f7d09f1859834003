/*
 * Runs the camera home screen: onCreate binds the layout's views, wires each button to an indexed
 * listener, restores the saved flash, timer and ratio settings, and starts the banner ad with its
 * receiver. A size picker's choice waits in photoMode or videoMode until its fragment pops, when
 * carryPick commits, saves and applies it. Photos are queued to the presenter's GL event queue,
 * recordings run through the presenter and camera with a one-second Timer, and a main-thread
 * Handler counts down the self-timer before either.
 */
package com.pridatia.best.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatia.best.R;
import com.pridatia.best.essentialGL.GLRootView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import adOrder.ReceiverCompat;
import ads.AdManager;
import ads.BannerReceiver;
import app.camera.CameraController;
import app.core.AppContext;
import app.home.listeners.AdPurchaseCallback;
import app.home.listeners.HomeButtonListener;
import app.home.listeners.HomeMenuListener;
import app.home.listeners.HomeTask;
import app.home.listeners.LayoutListener;
import app.home.listeners.RateDialogListener;
import app.home.listeners.RefreshTask;
import app.home.listeners.VisibilityAnimationListener;
import app.presenter.HomePresenter;
import app.support.CommonUtils;
import app.ui.FilterAdapter;
import app.ui.GlUtils;
import base.BaseActivity;
import filters.FilterItem;
import render.RenderContext;
import util.PreferenceHelper;

/**
 * The home (camera) screen. The listeners in app.home.listeners do the button work; this class
 * holds the views and the state they share.
 */
public class HomeActivity extends BaseActivity {
    /** Self-timer seconds, one of timerOptions. */
    public static int timerDelay;
    /**
     * Self-timer delays in seconds; timerIcon gives 3, 5 and 10 their own icons and any other
     * value, 0 included, a shared default.
     */
    public static final List<Integer> timerOptions = Arrays.asList(0, 3, 5, 10);
    /** Photo-ratio cycle: 0 Full, 3 3:4, 5 9:16, 10 1:1. */
    public static final List<Integer> photoRatioOptions = Arrays.asList(0, 3, 5, 10);
    /** Video-ratio cycle, same values. */
    public static final List<Integer> videoRatioOptions = Arrays.asList(0, 3, 5, 10);
    /**
     * Parallel to photoRatioOptions by position, as is RATIO_ICONS: ratio 5 sits at index 2, so it
     * shows "9:16"; reordering one list without the others mislabels every ratio.
     */
    private static final String[] RATIO_LABELS = {"Full", "3:4", "9:16", "1:1"};
    private static final int[] RATIO_ICONS = {R.drawable.ic_ratio_full, R.drawable.ic_ratio_3_4, R.drawable.ic_ratio_9_16, R.drawable.ic_ratio_1_1};
    /**
     * Committed ratios, restored from "photo_ratio" and "video_ratio" in onCreate and written back
     * by carryPick.
     */
    public static int photoRatio;
    public static int videoRatio;
    /** 0 photo, 1 video. */
    public static int ratioTarget;
    public static boolean flashOn;
    /** The picks of the photo and video size pickers; carried into photoRatio / videoRatio when a picker closes. */
    public static int photoMode;
    public static int videoMode;
    public static int recordingKind;
    /**
     * Static views that carryPick fills from ratioLabel, with each text and label pair showing the
     * same value.
     */
    public static TextView photoSizeText;
    public static TextView photoSizeLabel;
    public static TextView videoSizeText;
    public static TextView videoSizeLabel;
    public static TextView timerSizeText;
    public static TextView timerSizeLabel;
    public static View mainPanel;
    public static View settingsPanel;
    /**
     * onCreate points all three of these fields at the one fragment_host view, so hiding one hides
     * the others.
     */
    public static View frameContainer;
    public static View fragmentContainer;
    public static View fragmentBackground;
    public static View mainLayout;
    /** The timer button. */
    public static ImageView timerButton;
    public static ImageView shutterFlash;
    /**
     * Screen positions as x and y, and a width and height, read by playCaptureAnimation to size
     * and aim the flying frame.
     */
    public static final int[] thumbnailLocation = new int[2];
    public static final int[] shutterFlashLocation = new int[2];
    public static final int[] shutterFlashSize = new int[2];

    public RenderContext renderContext;
    public ImageView flashButton;
    public ImageView recordButton;
    public ImageView modeButton;
    public ImageView switchCameraButton;
    public ImageView thumbnailView;
    public ImageView thumbnailOverlay;
    public View focusRing;
    /**
     * True only between a successful startRecording and stopRecording; toggleRecording, onPause
     * and the back key branch on it.
     */
    public boolean isRecording;
    public boolean hintShown;
    public RelativeLayout overlayLayout;
    public View contentView;
    public String lastOutputPath;
    /**
     * A content URI string from FileProvider for the last finished video, not a file path.
     */
    public String lastVideoPath;
    /** Countdown seconds left, delay + 1 when the shutter starts it. */
    public int countdownRemaining;
    /** What 1 ends in a photo, 2 in a recording. */
    public Handler countdownHandler;
    public float rating;
    public TextView timerText;
    /** Seconds recorded so far, shown in timerText. */
    public int recordSeconds;
    public RecyclerView filterList;
    /** GL surface width and height. */
    public int surfaceWidth;
    public int surfaceHeight;
    public int selectedFilter;
    public GLRootView glView;
    private ImageView ratioButton;
    private TextView countdownText;
    private BannerReceiver bannerReceiver;
    /**
     * A fresh Timer per recording, cancelled in stopRecording; its task runs on the Timer's own
     * thread, not the main thread.
     */
    private Timer recordTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.homeActivity = this;
        AppContext.activity = this;
        AppContext.context = getApplicationContext();
        CommonUtils.applyBarColors(getWindow().getDecorView(), this, R.color.transparent);
        // The screen stays on while this window is visible, so a long countdown or recording is
        // not cut off by sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_home);
        mainLayout = findViewById(R.id.home_root);
        glView = findViewById(R.id.gl_root);
        shutterFlash = findViewById(R.id.shutter_flash);
        focusRing = findViewById(R.id.focus_ring);
        mainPanel = findViewById(R.id.main_panel);
        settingsPanel = findViewById(R.id.settings_panel);
        frameContainer = fragmentContainer = fragmentBackground = findViewById(R.id.fragment_host);
        overlayLayout = findViewById(R.id.settings_ad_overlay);
        contentView = overlayLayout;
        flashButton = findViewById(R.id.btn_flash);
        timerButton = findViewById(R.id.btn_timer);
        ratioButton = findViewById(R.id.btn_ratio);
        recordButton = findViewById(R.id.btn_shutter);
        modeButton = findViewById(R.id.btn_mode);
        switchCameraButton = findViewById(R.id.btn_switch);
        thumbnailView = findViewById(R.id.thumbnail);
        thumbnailOverlay = findViewById(R.id.thumbnail_video);
        timerText = findViewById(R.id.timer_text);
        countdownText = findViewById(R.id.countdown);
        filterList = findViewById(R.id.filter_list);
        photoSizeText = findViewById(R.id.photo_size_text);
        photoSizeLabel = findViewById(R.id.photo_size_label);
        videoSizeText = findViewById(R.id.video_size_text);
        videoSizeLabel = findViewById(R.id.video_size_label);
        timerSizeText = findViewById(R.id.timer_size_text);
        timerSizeLabel = findViewById(R.id.timer_size_label);
        // Only the presenter's renderContext is kept; the presenter itself is reached later
        // through renderContext.presenter.
        renderContext = new HomePresenter(this, glView).renderContext;
        HomePresenter.writeThumbnails(this);
        // The strip lists every FilterItem constant in declaration order, and its listener is an
        // AdPurchaseCallback on this activity.
        FilterAdapter filterAdapter = new FilterAdapter(this, Arrays.asList(FilterItem.values()));
        filterAdapter.listener = new AdPurchaseCallback(this);
        filterList.setAdapter(filterAdapter);
        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterList.getVisibility() == View.VISIBLE) {
                    hideFilterList();
                } else {
                    GlUtils.showWithAnimation(filterList, HomeActivity.this, R.anim.slide_up_filters, View.VISIBLE);
                }
            }
        });
        FragmentManager fragments = mFragments.getSupportFragmentManager();
        // Fragments go into fragment_host, and the onPop hook runs carryPick, which commits a size
        // picker's pick once it closes.
        fragments.containerId = R.id.fragment_host;
        fragments.onPop = new Runnable() {
            @Override
            public void run() {
                carryPick();
            }
        };

        // Each button's array index becomes its HomeButtonListener kind, so btn_flash is 0 and
        // btn_shutter 7; reordering the array changes which action a button triggers.
        int[] buttons = {R.id.btn_flash, R.id.btn_settings, R.id.btn_remove_ads, R.id.btn_timer, R.id.btn_ratio,
                R.id.thumbnail, R.id.thumbnail_video, R.id.btn_shutter};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new HomeButtonListener(this, i));
        }
        // Same scheme for HomeMenuListener: settings_back is index 1, which is why onBackPressed
        // builds a HomeMenuListener with kind 1 while the settings panel is open.
        int[] menu = {R.id.btn_mode, R.id.settings_back, R.id.row_photo_size, R.id.row_video_size, R.id.row_timer,
                R.id.row_remove_ads, R.id.photo_size_label, R.id.video_size_label, R.id.timer_size_label,
                R.id.row_privacy, R.id.btn_switch};
        for (int i = 0; i < menu.length; i++) {
            findViewById(menu[i]).setOnClickListener(new HomeMenuListener(this, i));
        }
        thumbnailView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
        shutterFlash.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
        glView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onPreviewTouch(view, event);
            }
        });
        // Countdown ticks run on the main looper, so countdown may update countdownText directly.
        countdownHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                return countdown(message);
            }
        });

        // Start in photo mode with the filter strip shown once as a hint, then restore the saved state.
        new HomeTask(this, 5).run();
        SharedPreferences prefs = PreferenceHelper.getPreferences(this);
        flashOn = prefs.getBoolean("flash", false);
        timerDelay = prefs.getInt("delay", 0);
        photoRatio = prefs.getInt("photo_ratio", 0);
        videoRatio = prefs.getInt("video_ratio", 0);
        flashButton.setImageResource(flashOn ? 2131231081 : 2131231080);
        timerButton.setImageResource(timerIcon(timerDelay));
        // applyRatio also copies the restored ratios into the picker picks and sizes the preview.
        applyRatio();

        // The banner slot; an app-open ad hides the banner through ACTION_BANNER while it shows.
        View banner = findViewById(R.id.banner_container);
        AdManager.getInstance(this).loadBanner(this, banner);
        bannerReceiver = new BannerReceiver(banner.findViewById(R.id.topAd));
        // From Android 13 (API 33) the receiver is registered through ReceiverCompat with
        // RECEIVER_NOT_EXPORTED, so other apps cannot send ACTION_BANNER to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 4 = RECEIVER_NOT_EXPORTED
            ReceiverCompat.registerReceiver(this, bannerReceiver, new IntentFilter("ACTION_BANNER"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(bannerReceiver, new IntentFilter("ACTION_BANNER"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bannerReceiver);
    }

    /** The timer button's icon for a delay. */
    public static int timerIcon(int delay) {
        // Worked example: delay 5 yields the second constant, while delay 0, or any value not in
        // timerOptions, falls through to the last one.
        return delay == 3 ? 2131231085 : delay == 5 ? 2131231086 : delay == 10 ? 2131231084 : 2131231087;
    }

    public static String ratioLabel(int ratio) {
        // indexOf returns -1 for a value not in the list and max clamps that to 0, so an unknown
        // ratio shows "Full"; ratio 10 sits at index 3 and shows "1:1". Video ratios use the same
        // table because both option lists hold the same values.
        return RATIO_LABELS[Math.max(0, photoRatioOptions.indexOf(ratio))];
    }

    public void saveRatio() {
        PreferenceHelper.getPreferences(this).edit().putInt("photo_ratio", photoRatio).apply();
    }

    /** Shows the current target's ratio on the ratio button and gives the preview that shape. */
    public void applyRatio() {
        // Reset the picks to the committed ratios, so a carryPick with no new pick leaves the
        // ratios as they are.
        photoMode = photoRatio;
        videoMode = videoRatio;
        // Any ratioTarget other than 0 takes the video ratio.
        int ratio = ratioTarget == 0 ? photoRatio : videoRatio;
        ratioButton.setImageResource(RATIO_ICONS[Math.max(0, photoRatioOptions.indexOf(ratio))]);
        // Heights derive from the screen width in pixels: on a 1080-pixel screen, ratio 3 gives
        // 1080*4/3 = 1440, ratio 5 gives 1920 and ratio 10 gives 1080, all in integer math.
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = glView.getLayoutParams();
        // Full keeps the camera preview's own aspect.
        params.height = ratio == 3 ? width * 4 / 3 : ratio == 5 ? width * 16 / 9 : ratio == 10 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
        glView.setLayoutParams(params);
    }

    /** A size picker closed: its pick becomes the ratio, saved, shown and applied. */
    private void carryPick() {
        frameContainer.setVisibility(View.GONE);
        photoRatio = photoMode;
        videoRatio = videoMode;
        saveRatio();
        PreferenceHelper.getPreferences(this).edit().putInt("video_ratio", videoRatio).apply();
        photoSizeText.setText(ratioLabel(photoRatio));
        photoSizeLabel.setText(ratioLabel(photoRatio));
        videoSizeText.setText(ratioLabel(videoRatio));
        videoSizeLabel.setText(ratioLabel(videoRatio));
        applyRatio();
    }

    /**
     * Each tick counts down by one and re-posts the same what a second later. Starting from
     * countdownRemaining 4 for a 3-second delay, three ticks show 3, 2 and 1, and the fourth
     * reaches 0, hides the text and fires the capture.
     */
    private boolean countdown(Message message) {
        // A shutter tap during a countdown restarts it instead of running a second one.
        countdownHandler.removeMessages(message.what);
        if (--countdownRemaining > 0) {
            countdownText.setText(String.valueOf(countdownRemaining));
            countdownText.setVisibility(View.VISIBLE);
            countdownHandler.sendEmptyMessageDelayed(message.what, 1000);
        } else {
            countdownText.setVisibility(View.GONE);
            // what 1 takes a photo; any other value toggles recording.
            if (message.what == 1) {
                takePhoto();
            } else {
                toggleRecording();
            }
        }
        return true;
    }

    private boolean onPreviewTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Center the ring on the touch: half its width is taken from both x and y, and the
            // touch is offset by the preview's position, so a 120-pixel ring touched at (300, 500)
            // on a preview at (0, 0) lands at (240, 440).
            int radius = focusRing.getLayoutParams().width / 2;
            focusRing.setX(view.getX() + event.getX() - radius);
            focusRing.setY(view.getY() + event.getY() - radius);
            focusRing.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.focus_ring);
            animation.setAnimationListener(new VisibilityAnimationListener(this));
            focusRing.startAnimation(animation);
            CameraController camera = renderContext.camera;
            // Autofocus runs only once a camera is open; the controller itself is passed as the
            // focus callback.
            if (camera.camera != null) {
                camera.camera.autoFocus(camera);
            }
        }
        return true;
    }

    /** Flies the captured frame in shutterFlash into the thumbnail, shrinking it to the thumbnail's size. */
    public static void playCaptureAnimation() {
        View thumbnail = AppContext.homeActivity.thumbnailView;
        // The set shares one interpolator. This ScaleAnimation pivots on the top-left corner, so
        // the frame shrinks toward that corner while the translation moves it onto the thumbnail's
        // corner; a 120-pixel thumbnail and a 1080-pixel flash give an x scale of 120/1080, about
        // 0.11.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, (float) thumbnail.getWidth() / shutterFlashSize[0], 1f, (float) thumbnail.getHeight() / shutterFlashSize[1]));
        set.addAnimation(new TranslateAnimation(0, thumbnailLocation[0] - shutterFlashLocation[0], 0, thumbnailLocation[1] - shutterFlashLocation[1]));
        set.setDuration(450);
        shutterFlash.startAnimation(set);
    }

    /** The frame is read back on the GL thread after the next draw (HomeTask 0). */
    public void takePhoto() {
        HomePresenter presenter = renderContext.presenter;
        // The torch goes on before the read-back is queued, so it is lit for the captured frame.
        enableFlashTorch();
        presenter.eventQueue.enqueue(new HomeTask(this, 0));
    }

    /** With flash on, the back camera's torch lights the photo or recording. */
    private void enableFlashTorch() {
        if (flashOn && !renderContext.presenter.frontCamera) {
            renderContext.camera.enableTorch();
        }
    }

    public void toggleRecording() {
        if (isRecording) {
            // Stopping: stopRecording resets the state, then HomeTask kind 2 runs on this thread.
            stopRecording();
            new HomeTask(this, 2).run();
            return;
        }
        // Videos go to a fixed folder under the public DCIM directory; mkdirs leaves an existing
        // folder as it is.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "HD Camera 2022");
        dir.mkdirs();
        enableFlashTorch();
        try {
            // File names take the VID_ prefix and .mp4 suffix through AppContext.createFile; if
            // the start throws, the method returns with isRecording still false and no timer
            // started.
            renderContext.presenter.startRecording(AppContext.createFile(dir.getAbsolutePath(), "VID_", ".mp4").getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        isRecording = true;
        recordButton.setImageResource(R.drawable.ic_record_stop);
        recordSeconds = 0;
        timerText.setText("00:00");
        timerText.setVisibility(View.VISIBLE);
        recordTimer = new Timer();
        recordTimer.scheduleAtFixedRate(new RefreshTask(this), 1000, 1000);
    }

    public void stopRecording() {
        // A second call, or one with no recording, returns at once, so onPause and onBackPressed
        // can both call it.
        if (!isRecording) {
            return;
        }
        CameraController camera = renderContext.camera;
        camera.stopRecording();
        recordTimer.cancel();
        timerText.setVisibility(View.GONE);
        isRecording = false;
        recordButton.setImageResource(2131231157);
        File video = new File(camera.outputPath);
        // The authority must match a FileProvider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        lastVideoPath = FileProvider.getUriForFile(this, getPackageName() + ".provider", video).toString();
        // The media-scanner broadcast with the file's Uri lets the system index the new video.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(video)));
        runOnUiThread(new HomeTask(this, 1));
    }

    /** Shows the first frame of the video at the content URI uri. */
    public void showVideoThumbnail(String uri) {
        // If reading the frame fails, frame stays null and the overlay is still shown, with no
        // image.
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(uri));
            frame = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release sits in finally so the retriever is freed on success and failure alike;
                // its own errors are only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        thumbnailOverlay.setImageBitmap(frame);
        thumbnailOverlay.setVisibility(View.VISIBLE);
        thumbnailView.setVisibility(View.GONE);
    }

    public void hideFilterList() {
        GlUtils.showWithAnimation(filterList, this, R.anim.slide_down_filters, View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending countdown ticks for both photo and recording are dropped, so no capture fires
        // while paused; a running recording is stopped before the presenter pauses.
        countdownHandler.removeMessages(1);
        countdownHandler.removeMessages(2);
        countdownText.setVisibility(View.GONE);
        if (isRecording) {
            stopRecording();
        }
        renderContext.presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderContext.presenter.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one layer at a time: an open fragment, then the settings panel, the filter
        // strip, a recording, and finally the rate dialog.
        FragmentManager fragments = mFragments.getSupportFragmentManager();
        if (fragments.getBackStackEntryCount() > 0) {
            fragments.popBackStackImmediate();
            CommonUtils.applyBarColors(getWindow().getDecorView(), this, 2131099717);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (settingsPanel.getVisibility() == View.VISIBLE) {
            // Runs the same listener as the settings_back button, kind 1, with a null view.
            new HomeMenuListener(this, 1).onClick(null);
        } else if (filterList.getVisibility() == View.VISIBLE) {
            hideFilterList();
        } else if (isRecording) {
            stopRecording();
        } else {
            showRateDialog();
        }
    }

    private void showRateDialog() {
        // A new dialog is built on each back press that reaches here; rating starts at 0 and
        // follows the bar.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rate);
        rating = 0;
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                rating = value;
            }
        });
        // Once the user has rated, the dialog offers only Exit.
        if (PreferenceHelper.getPreferences(this).getBoolean("rate", false)) {
            dialog.findViewById(R.id.rate_bar).setVisibility(View.GONE);
            dialog.findViewById(R.id.rate_submit).setVisibility(View.GONE);
        }
        // Kind 0 is wired to Exit and kind 1 to Submit, and each listener is given the dialog too.
        dialog.findViewById(R.id.rate_exit).setOnClickListener(new RateDialogListener(this, dialog, 0));
        dialog.findViewById(R.id.rate_submit).setOnClickListener(new RateDialogListener(this, dialog, 1));
        dialog.show();
    }
}
