/*
 * Permission screen opened by StartActivity that reports RESULT_OK and closes once camera and
 * microphone are granted, plus notifications from API 33. onCreate installs the toolbar as the
 * action bar, closes at once when hasAllPermissions already holds, and otherwise waits for the
 * Allow button. onRequestPermissionsResult handles request code 200: it finishes on success, or
 * asks again while the system can still show a dialog. Leaving without success returns a non-OK
 * result, and on that result StartActivity finishes itself.
 */
package com.pridatia.best.activity;

import core.PermissionHelper;

import compat.ColorHelper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import base.ActivityDelegate;
import base.ToolbarWrapperBar;
import base.DecorActionBar;
import base.BaseActivity;

import listeners.ActivityClickListener;

public class PermissionActivity extends BaseActivity {
   public static final int DEFAULT_FLAG = 0;
   public AppCompatTextView actionButton;
   public Toolbar toolbar;
   public AppCompatTextView descriptionText;

   /**
    * Below API 33 notifications need no runtime grant, so hasNoti stays true and only camera and
    * microphone decide the result.
    */
   public final boolean hasAllPermissions() {
      boolean hasCamera;
      if (ColorHelper.checkPermission(this.getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
         hasCamera = true;
      } else {
         hasCamera = false;
      }

      boolean hasMic;
      if (ColorHelper.checkPermission(this.getApplicationContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
         hasMic = true;
      } else {
         hasMic = false;
      }

      boolean hasNoti = true;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         if (ColorHelper.checkPermission(this.getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            hasNoti = true;
         } else {
            hasNoti = false;
         }
      }

      // storage permission is queried but does not affect the result
      ColorHelper.checkPermission(this.getApplicationContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE");

      if (hasCamera && hasMic && hasNoti) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onCreate(Bundle var1) {
      super.onCreate(var1);
      this.setContentView(2131558429);
      this.toolbar = (Toolbar)this.findViewById(2131362530);
      this.descriptionText = (AppCompatTextView)this.findViewById(2131362567);
      this.actionButton = (AppCompatTextView)this.findViewById(2131362003);

      // installs the toolbar as the support action bar
      Toolbar toolbar = this.toolbar;
      ActivityDelegate delegate = (ActivityDelegate)this.getDelegate();
      // Only an Activity host gets the toolbar. The throw stops a theme that already supplies a
      // window action bar from ending up with two bars.
      if (delegate.host instanceof Activity) {
         delegate.initActionBar();
         ActionBar actionBar = delegate.actionBar;
         if (actionBar instanceof DecorActionBar) {
            throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
         }
         delegate.menuInflater = null;
         if (actionBar != null) {
            actionBar.onDestroy();
         }
         delegate.actionBar = null;
         // The old bar is torn down before it is replaced. The wrapper takes the host activity's
         // title, or the delegate's stored title otherwise, and its menu callback is hooked into
         // the window callback so that menu events reach the toolbar.
         if (toolbar != null) {
            Object host = delegate.host;
            ToolbarWrapperBar toolbarBar = new ToolbarWrapperBar(toolbar, host instanceof Activity ? ((Activity)host).getTitle() : delegate.title, delegate.windowCallback);
            delegate.actionBar = toolbarBar;
            delegate.windowCallback.menuCallback = toolbarBar.menuCallback;
            toolbar.setBackInvokedCallbackEnabled(true);
         } else {
            delegate.windowCallback.menuCallback = null;
         }
         // Rebuilds the options menu so that it is inflated into the newly installed bar.
         delegate.invalidateOptionsMenu();
      }

      // If everything is already granted, RESULT_OK is reported to StartActivity, which then
      // opens HomeActivity.
      if (this.hasAllPermissions()) {
         this.setResult(RESULT_OK);
         this.finish();
      }

      // Built from three string resources joined by single spaces. This line and the click
      // listener still run after finish() above, because finish() only schedules the close and
      // does not return.
      this.descriptionText.setText(this.getResources().getString(2131951925) + " " + this.getResources().getString(2131951709) + " " + this.getResources().getString(2131951926));
      this.actionButton.setOnClickListener(new ActivityClickListener(this, 4));
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only the first two grant results are read: camera, then microphone, in the order the
      // request lists them. On API 33 the notifications result at index 2 does not change the
      // outcome, so success can be reported while notifications are still denied.
      if (requestCode == 200 && grantResults.length > 0) {
         boolean permissionGranted1;
         if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
             permissionGranted1 = true;
         } else {
            permissionGranted1 = false;
         }

         boolean permissionGranted2;
         if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
             permissionGranted2 = true;
         } else {
            permissionGranted2 = false;
         }

         if (permissionGranted1 && permissionGranted2) {
            this.setResult(RESULT_OK);
            this.finish();
         } else if (!permissionGranted1 && this.shouldShowRequestPermissionRationale(permissions[0]) || !permissionGranted2 && this.shouldShowRequestPermissionRationale(permissions[1])) {
            // A denial repeats the request while the system can still show its dialog, so the
            // screen stays until camera and microphone are granted or the user leaves. Once the
            // system shows none (denied for good), the screen waits for the Allow button.
            String[] permissionsToRequest;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               permissionsToRequest = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS"};
            } else {
               permissionsToRequest = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            }

            // Asks again with request code 200, so the answer comes back through this same method.
            PermissionHelper.requestPermissions(this, permissionsToRequest, 200);
         }
      }

   }
}
