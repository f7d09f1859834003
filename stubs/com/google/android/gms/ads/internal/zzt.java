// Stand-in for a Google Mobile Ads SDK internal class (zzt: service registry); compile-only, its plainest form.
package com.google.android.gms.ads.internal;

public class zzt {
    public static Object zzi() {
        return null;
    }
}
