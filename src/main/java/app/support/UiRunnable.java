package app.support;

import com.pridatia.best.activity.HomeActivity;

import java.util.Locale;

import app.home.listeners.RefreshTask;

/**
 * Small UI-thread Runnables under one name; kind picks the job.
 * Kind 16: one more second of recording, shown as mm:ss in the home screen's timerText.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                HomeActivity activity = ((RefreshTask) target).activity;
                int seconds = ++activity.recordSeconds;
                activity.timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                break;
            default:
                break;
        }
    }
}
