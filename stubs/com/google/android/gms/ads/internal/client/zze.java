// Stand-in for a Google Mobile Ads SDK internal class (zze: error parcel); compile-only, its plainest form.
package com.google.android.gms.ads.internal.client;

public class zze {
    public int zza;
    public String zzb;
    public String zzc;
}
