/*
 * Shows the privacy policy in a WebView. onCreate tints the status bar, loads the page whose
 * address is a string resource and wires the image view to an ActivityClickListener. onBackPressed
 * restores the bar colors after the screen closes.
 */
package com.pridatia.best.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import compat.PrivacyBarColor;

import base.BaseActivity;

import app.home.listeners.UrlOverrideWebClient;

import listeners.ActivityClickListener;

import app.support.CommonUtils;

public class PrivacyPolicy extends BaseActivity {
   public static final int NO_FLAGS = 0;
   public WebView webView;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558430);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         this.getWindow().setStatusBarColor(PrivacyBarColor.get(this.getResources(), this.getTheme()));
      }
      // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI visibility flag set earlier
      // on the decor view.
      this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      this.webView = (WebView)this.findViewById(2131362586);
      ((AppCompatImageView)this.findViewById(2131362191)).setOnClickListener(new ActivityClickListener(this, 5));
      // Setting a client keeps navigation decisions with UrlOverrideWebClient, rather than the
      // WebView default of handing links to another app.
      this.webView.setWebViewClient(new UrlOverrideWebClient());
      this.webView.loadUrl(this.getResources().getString(2131951930));
      this.webView.requestFocus();
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      CommonUtils.applyBarColors(this.getWindow().getDecorView(), this, 2131099717);
      this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
   }
}
