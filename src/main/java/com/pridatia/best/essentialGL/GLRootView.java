/*
 * Sizes a GLSurfaceView to a stored aspect ratio. setAspectRatio records both parts and asks for a
 * new layout, and onMeasure then replaces the measured height only when the layout height is
 * wrap_content.
 */
package com.pridatia.best.essentialGL;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The GL preview view. While its layout height is wrap_content it takes the camera preview's
 * aspect (width:height = aspectWidth:aspectHeight) across its full width.
 */
public class GLRootView extends GLSurfaceView {
    public int aspectWidth;
    public int aspectHeight;

    public GLRootView(Context context) {
        super(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Both parts must be positive, so a zero aspectWidth never reaches the division; other
        // height modes keep super.onMeasure's size.
        if (aspectWidth > 0 && aspectHeight > 0 && params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width = getMeasuredWidth();
            // Height follows from width, e.g. width 1080 at aspect 3:4 gives 1080 * 4 / 3 = 1440;
            // integer division truncates any fraction.
            setMeasuredDimension(width, width * aspectHeight / aspectWidth);
        }
    }
}
