/*
 * A WebViewClient that loads every requested URL in the same WebView and returns true so no other
 * app handles it.
 */
package app.home.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebClient extends WebViewClient {
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
