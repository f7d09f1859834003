/*
 * Drives the whole app under Robolectric as one test: it registers two cameras, follows the
 * launcher intent, then builds, shows and records each started activity. A stack of controllers
 * mirrors the back stack. Starting a screen pauses and stops the top one; a finishing screen is
 * destroyed and its result delivered to the one beneath, which resumes. Each shown screen gets its
 * GL views drawn by hand, its visible texts printed and a PNG saved. The walk stops after ten
 * steps or when nothing new starts.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (README): Robolectric hosts the app. This registers the device's cameras, launches the
 * launcher activity, lets time pass and follows the activities the app starts, printing each
 * screen's class and texts and saving a screenshot to target/screens/. Start with -Dgrant=true to
 * grant the runtime permissions first, as a user who allowed them before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /**
     * Counts saved screenshots, so file names sort in the order screens were shown.
     */
    private int screen;

    @Test
    public void run() throws Exception {
        // Registers camera ids 0 and 1, back and front facing, so code that enumerates cameras
        // finds both.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads the system property grant; only the text true turns it on.
        if (Boolean.getBoolean("grant")) {
            shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                    "android.permission.POST_NOTIFICATIONS");
        }
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        // If the package has no launcher entry, nothing is built in the first step and the walk
        // ends by printing that the app has closed.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Follows at most ten steps, so an app that keeps starting activities still ends the run.
        for (int step = 0; step < 10; step++) {
            if (next != null) {
                if (!stack.isEmpty()) {
                    // Pauses and stops the current top first, as Android does when a new activity
                    // covers it.
                    stack.peek().pause().stop();
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() takes the new activity through create, start, resume and visible.
                stack.push(Robolectric.buildActivity(cls, next).setup());
                show(stack.peek().get());
            }
            // Lets four seconds of main-looper time pass, so delayed posts run and may start the
            // next screen or finish this one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Finishing can cascade: popping one finished screen may reveal another that has also
            // finished, so the loop keeps unwinding.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                System.out.println("finished: " + done.getClass().getName());
                if (!stack.isEmpty()) {
                    Activity back = stack.peek().restart().get();
                    // Hands the finished screen's result code and data to the screen below as its
                    // activity result, matched by the finished screen's own intent.
                    shadowOf(back).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    stack.peek().resume();
                    show(back);
                }
            }
            // Takes one recorded activity start and clears the rest, so each step follows only one
            // new screen.
            next = shadowOf(app).getNextStartedActivity();
            shadowOf(app).clearNextStartedActivities();
            if (next == null) {
                System.out.println(stack.isEmpty() ? "the app has closed" : "no further screen");
                return;
            }
        }
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private void show(Activity activity) throws Exception {
        // Runs pending main-thread work first, so texts and pixels are read after layout has
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        drawGl(root);
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Clamps width and height to at least 1, since createBitmap rejects a zero size, which a
        // decor view not yet laid out could have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter is bumped before use, so the first file name starts with 1- and then the
        // activity's simple name.
        File file = new File(dir, (++screen) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }

    // No GL thread runs here, so the host gives each GL view its surface and draws a frame.
    private static void drawGl(View view) {
        if (view instanceof GLSurfaceView) {
            // GLSurfaceView offers no getter for its renderer, so the private mRenderer field is
            // read instead.
            GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
            // Passes null GL and config arguments, so the renderer has to work through static
            // GLES20 calls and not these parameters.
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
            renderer.onDrawFrame(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawGl(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        // Skips hidden or fully off-screen views, together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews print nothing. Buttons, being TextViews, print their labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            // For a WebView, prints the last URL loaded into it in place of rendered text.
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
