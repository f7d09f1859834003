// Stand-in for a Google Mobile Ads SDK internal class (Fv: future helper); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class Fv {
    public static Object W1(FA future) {
        return null;
    }
}
