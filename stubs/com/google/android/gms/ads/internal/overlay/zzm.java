// Stand-in for a Google Mobile Ads SDK internal class (zzm: overlay launcher); compile-only, its plainest form.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public class zzm {
    public static void zza(Context context, AdOverlayInfoParcel parcel, boolean b) {
    }
}
