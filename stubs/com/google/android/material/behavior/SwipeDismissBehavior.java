// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: only the swipe direction
// and the alpha start/end fractions the app sets.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
}
