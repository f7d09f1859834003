// Stand-in for a Google Mobile Ads SDK internal class (zzj: overlay settings); compile-only, its plainest form.
package com.google.android.gms.ads.internal;

public class zzj {
    public zzj(boolean a, boolean b, boolean c, float d, int e, boolean f, boolean g, boolean h) {
    }
}
