// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: only the swipe direction
// (d) and the alpha start/end fractions (f, g) the app sets.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public int d;
    public float f;
    public float g;
}
