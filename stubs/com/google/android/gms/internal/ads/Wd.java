// Stand-in for a Google Mobile Ads SDK internal class (Wd: logger); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class Wd {
    public static void zze(String message) {
    }
}
