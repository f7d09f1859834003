// Stand-in for a Google Mobile Ads SDK internal class (zzcz: ad-inspector closed callback); compile-only, its plainest form.
package com.google.android.gms.ads.internal.client;

public abstract class zzcz {
    public abstract void zze(zze error);
}
