// Stand-in for a Google Mobile Ads SDK internal class (a9: audio state); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class a9 {
    public boolean b;

    public boolean c(boolean value) {
        return value;
    }

    public float a() {
        return 0f;
    }
}
