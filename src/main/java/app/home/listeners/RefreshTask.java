/*
 * A TimerTask that, on each run on the timer's thread, posts a UiRunnable to timerText so the
 * update happens on the UI thread.
 */
package app.home.listeners;

import com.pridatia.best.activity.HomeActivity;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
	public final HomeActivity activity;

	public RefreshTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.timerText.post(new app.support.UiRunnable(this, 16));
	}
}
