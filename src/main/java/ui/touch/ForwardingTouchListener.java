/*
 * Turns a drag that starts on an anchor view into touch input for a popup list. Before forwarding
 * starts, onTouch watches the gesture. A down event posts two delayed PendingTouchRunnable tasks,
 * and either a move past the view's bounds plus touch slop or the long-press task firing can
 * switch to forwarding if shouldStartForwarding agrees. While forwarding, each event is copied,
 * shifted into the list's coordinates and passed to the list with the tracked pointer id. The
 * forwarding flag and pointer id are shared with PendingTouchRunnable, and detaching from the
 * window resets them.
 */
package ui.touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import popup.PopupController;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public final View view;

    /**
     * The bounds check in onTouch widens the view by this amount on every side.
     */
    public final float touchSlop;

    public final int tapTimeout;
    /**
     * This is the midpoint of the tap and long-press timeouts, so 100 ms and 500 ms give 300 ms.
     * It is shorter than the long-press timeout whenever the tap timeout is.
     */
    public final int longPressTimeout;
    public PendingTouchRunnable disallowInterceptRunnable;
    public PendingTouchRunnable triggerLongPressRunnable;

    public boolean forwarding;
    public int activePointerId;

    /**
     * A single buffer reused by both getLocationOnScreen calls for each forwarded event.
     */
    public final int[] tmpLocation = new int[2];

    public ForwardingTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    /** Returns true when touch events should start being forwarded to the popup. */
    public abstract boolean shouldStartForwarding();

    /**
     * Either task can still be null if no down event has been seen yet, hence the null checks.
     */
    public final void cancelPendingCallbacks() {
        PendingTouchRunnable pendingTouchRunnable = this.triggerLongPressRunnable;
        View view = this.view;
        if (pendingTouchRunnable != null) {
            view.removeCallbacks(pendingTouchRunnable);
        }
        PendingTouchRunnable pendingTouchRunnable2 = this.disallowInterceptRunnable;
        if (pendingTouchRunnable2 != null) {
            view.removeCallbacks(pendingTouchRunnable2);
        }
    }

    /**
     * Dismisses the popup if it is showing, and returns true in both branches.
     */
    public boolean dismissPopup() {
        PopupController popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return true;
    }

    public abstract PopupController getPopup();

    @Override 
    public final void onViewAttachedToWindow(View view) {
    }

    @Override 
    public final void onViewDetachedFromWindow(View view) {
        // Detaching ends forwarding and clears the pointer id, but only the disallow-intercept
        // task is removed here.
        this.forwarding = false;
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
        PendingTouchRunnable pendingTouchRunnable = this.disallowInterceptRunnable;
        if (pendingTouchRunnable != null) {
            this.view.removeCallbacks(pendingTouchRunnable);
        }
    }

    @Override 
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Captured so that the event that ends forwarding is still reported as consumed.
        boolean wasForwarding = this.forwarding;
        View ownerView = this.view;
        boolean forwardingNow;
        if (wasForwarding) {
            PopupController popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupListView listView = popup.getListView();
                if (listView != null && listView.isShown()) {
                    // Translate the event into the list's coordinates
                    MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                    int[] location = this.tmpLocation;
                    // The copy is shifted by the anchor's screen origin and then back by the
                    // list's. With the anchor at (100,200) and the list at (80,260), a point at
                    // (10,5) becomes (110,205) on screen and (30,-55) in the list.
                    ownerView.getLocationOnScreen(location);
                    obtainNoHistory.offsetLocation(location[0], location[1]);
                    listView.getLocationOnScreen(location);
                    obtainNoHistory.offsetLocation(-location[0], -location[1]);
                    boolean handled = listView.onForwardedEvent(obtainNoHistory, this.activePointerId);
                    obtainNoHistory.recycle();
                    int actionMasked = motionEvent.getActionMasked();
                    // Up and cancel end the gesture, so forwarding stops even if the list
                    // handled them.
                    if (handled && actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                        this.forwarding = true;
                        return true;
                    }
                }
            }
            // dismissPopup returns true, so forwarding is off after any event the list did not
            // keep.
            forwardingNow = !dismissPopup();
        } else {
            forwardingNow = false;
            if (ownerView.isEnabled()) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the first pointer is tracked; if it later goes away,
                        // findPointerIndex returns -1 and moves are ignored.
                        this.activePointerId = motionEvent.getPointerId(0);
                        if (this.disallowInterceptRunnable == null) {
                            this.disallowInterceptRunnable = new PendingTouchRunnable(this, 0);
                        }
                        // After the tap timeout the parent is asked to stop intercepting, and
                        // after longPressTimeout forwarding may begin without a move. Both
                        // runnables are created once and reused.
                        ownerView.postDelayed(this.disallowInterceptRunnable, this.tapTimeout);
                        if (this.triggerLongPressRunnable == null) {
                            this.triggerLongPressRunnable = new PendingTouchRunnable(this, 1);
                        }
                        ownerView.postDelayed(this.triggerLongPressRunnable, this.longPressTimeout);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cancelPendingCallbacks();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                        if (findPointerIndex >= 0) {
                            float x = motionEvent.getX(findPointerIndex);
                            float y = motionEvent.getY(findPointerIndex);
                            float slop = this.touchSlop;
                            float negativeSlop = -slop;
                            // Start forwarding once the pointer leaves the view plus the touch slop
                            if (!(x >= negativeSlop && y >= negativeSlop && x < ((float) (ownerView.getRight() - ownerView.getLeft())) + slop && y < ((float) (ownerView.getBottom() - ownerView.getTop())) + slop)) {
                                cancelPendingCallbacks();
                                // Interception is disabled even when the subclass declines to
                                // forward.
                                ownerView.getParent().requestDisallowInterceptTouchEvent(true);
                                if (shouldStartForwarding()) {
                                    forwardingNow = true;
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
            if (forwardingNow) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // ACTION_CANCEL ends the view's own gesture before events go to the
                // popup.
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                ownerView.onTouchEvent(obtain);
                obtain.recycle();
            }
        }
        // The return value is true while forwarding and on the event that ends it.
        this.forwarding = forwardingNow;
        return forwardingNow || wasForwarding;
    }
}
