// Stand-in for a Google Mobile Ads SDK internal class (mg: ad response holder); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class mg extends kh {
    public mg K;

    public Object zzb() {
        return null;
    }
}
