// Stand-in for com.facebook.shimmer.ShimmerFrameLayout: a framework FrameLayout that only records
// whether its (not drawn) shimmer runs: b() starts, c() stops, `e` tells if started.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    public boolean e;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
        e = true;
    }

    public void c() {
        e = false;
    }
}
