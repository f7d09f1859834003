/*
 * A delayed task posted by ForwardingTouchListener on a down event. Action 0 asks the parent to
 * stop intercepting touches. Any other value takes the long-press path, which can switch the
 * listener into forwarding without a move.
 */
package ui.touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class PendingTouchRunnable implements Runnable {

    public final int action;

    public final ForwardingTouchListener listener;

    public PendingTouchRunnable(ForwardingTouchListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override 
    public final void run() {
        int i = this.action;
        ForwardingTouchListener forwardingTouchListener = this.listener;
        switch (i) {
            case 0:
                // The parent can be null if the view was detached before the task ran.
                ViewParent parent = forwardingTouchListener.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                // Both tasks are cancelled first, so the other pending one cannot run after this
                // decision.
                forwardingTouchListener.cancelPendingCallbacks();
                View view = forwardingTouchListener.view;
                // Forwarding starts only if the view is enabled and not long-clickable and the
                // subclass agrees; otherwise nothing changes.
                if (view.isEnabled() && !view.isLongClickable() && forwardingTouchListener.shouldStartForwarding()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Cancel the view's own gesture before forwarding begins
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // ACTION_CANCEL at 0,0 makes the view drop its own pressed
                    // state before the popup receives events.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    // Setting the flag directly sends the next event in onTouch down the
                    // forwarding branch.
                    forwardingTouchListener.forwarding = true;
                    return;
                }
                return;
        }
    }
}
