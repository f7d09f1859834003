// Stand-in for a Google Mobile Ads SDK internal class (Wi: overlay callback); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class Wi {
    public void zzf() {
    }
}
