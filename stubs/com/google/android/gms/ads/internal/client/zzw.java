// Stand-in for a Google Mobile Ads SDK internal class (zzw: request targeting); compile-only, its plainest form.
package com.google.android.gms.ads.internal.client;

public class zzw {
    public int zza;
}
