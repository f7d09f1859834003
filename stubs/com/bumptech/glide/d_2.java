// Stand-in for the minified appcompat ActionBar type (d_2); K() releases a replaced bar.
package com.bumptech.glide;

public abstract class d_2 {
    public void K() {
    }
}
