// Stand-in for a Google Mobile Ads SDK internal class (sf: ad listener); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class sf {
    public void R(boolean value) {
    }
}
