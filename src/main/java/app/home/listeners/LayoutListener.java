/*
 * A global-layout callback that records screen positions once views are laid out. Mode 0 stores
 * thumbnail window locations in HomeActivity.thumbnailLocation. Any other mode stores the shutter
 * flash view's window location, width and height in static arrays.
 */
package app.home.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.pridatia.best.activity.HomeActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final HomeActivity activity;

	public LayoutListener(HomeActivity activity, int mode) {
        this.mode = mode;
		this.activity = activity;
	}

	public final int mode;

	@Override
	public final void onGlobalLayout() {
        switch(mode){
            case 0:
            {
                // Mode 0 writes window locations into thumbnailLocation.
                View me = this.activity.thumbnailView;
                int[] indices = HomeActivity.thumbnailLocation;
                me.getLocationInWindow(indices);
                me = this.activity.thumbnailOverlay;
                indices = HomeActivity.thumbnailLocation;
                me.getLocationInWindow(indices);
                break;
            }
            default:
                HomeActivity.shutterFlash.getLocationInWindow(HomeActivity.shutterFlashLocation);
                // Width goes to index 0 and height to index 1. They are read here because getWidth
                // and getHeight return 0 until the view has been laid out.
                int[] shutterPos = HomeActivity.shutterFlashSize;
                shutterPos[0] = HomeActivity.shutterFlash.getWidth();
                shutterPos[1] = HomeActivity.shutterFlash.getHeight();
        }


	}
}
