/*
 * Receives the outcome of the remove-ads purchase and ad events for the home screen, acting on the
 * shared HomeActivity. A successful show and a failed purchase with code -2 follow the same steps.
 * Each shows a toast, stores the "blockUser" flag and a 0 under "show_plateform_id_", then empties
 * or hides ad containers in the activity and in its overlayLayout. onPurchased instead records the
 * chosen filter index and has the presenter apply that filter.
 */
package app.home.listeners;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pridatia.best.PridaTia;
import com.pridatia.best.activity.HomeActivity;

import billing.listener.PurchaseListener;
import base.BaseActivity;
import ads.listener.AdListener;
import filters.FilterItem;

public final class AdPurchaseCallback implements PurchaseListener, AdListener {

	public final HomeActivity activity;

	public AdPurchaseCallback(HomeActivity activity){
		this.activity = activity;
	}

	public void onPurchased(FilterItem style, int index) {
		this.activity.selectedFilter = index;
		this.activity.renderContext.presenter.applyFilter(style);
	}

	@Override
	public final void purchaseFailed(int errorCode) {
		Log.v("Logger", "purchaseFailed: " + errorCode);
		// Only code -2 gets a response beyond the log line. It repeats the showSuccess cleanup,
		// with the already-purchased toast in place of the success toast.
		if (errorCode == -2) {
			BaseActivity activity = this.activity;
			Toast.makeText(activity, "Already purchased remove Ads", Toast.LENGTH_SHORT).show();
			PridaTia.putBooleanPref(activity, "blockUser", true);
			PridaTia.putIntPref(0, activity, "show_plateform_id_");
			// Each view lookup is null-checked, so cleanup continues when a container is absent
			// from the layout now on screen.
			LinearLayout banner = (LinearLayout) activity.findViewById(2131361893);
			if (banner != null) {
				banner.removeAllViews();
			}

			LinearLayout shimmerBannerLayout = (LinearLayout) activity.findViewById(2131362380);
			if (shimmerBannerLayout != null) {
				shimmerBannerLayout.setVisibility(View.GONE);
			}

			// The banner's id is looked up a second time, here inside overlayLayout and cast to
			// RelativeLayout.
			RelativeLayout nativeLayout = (RelativeLayout) this.activity.overlayLayout.findViewById(2131361893);
			if (nativeLayout != null) {
				nativeLayout.removeAllViews();
			}

		}
	}

	@Override
	public final void showSuccess() {
		Log.v("Logger", "showSuccess: ");
		HomeActivity activity = this.activity;
		Toast.makeText(activity, "All Ads Removed !!", Toast.LENGTH_SHORT).show();
		PridaTia.putBooleanPref(activity, "blockUser", true);
		PridaTia.putIntPref(0, activity, "show_plateform_id_");
		LinearLayout banner = (LinearLayout) activity.findViewById(2131361893);
		if (banner != null) {
			banner.removeAllViews();
		}

		// Unlike purchaseFailed's shimmer lookup, these go through overlayLayout, which is
		// assigned when the settings panel opens.
		LinearLayout shimmerBannerLayout = (LinearLayout) activity.overlayLayout.findViewById(2131362380);
		if (shimmerBannerLayout != null) {
			shimmerBannerLayout.setVisibility(View.GONE);
		}

		RelativeLayout nativeLayout = (RelativeLayout) activity.overlayLayout.findViewById(2131361893);
		if (nativeLayout != null) {
			nativeLayout.removeAllViews();
		}

	}
}
