/*
 * An animation listener that hides the activity's focusRing when an animation ends; start and
 * repeat do nothing.
 */
package app.home.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.pridatia.best.activity.HomeActivity;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
	public final HomeActivity activity;

	public VisibilityAnimationListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the ring also gives up its layout space.
		this.activity.focusRing.setVisibility(View.GONE);
	}
}
