// Stand-in for a Google Mobile Ads SDK internal class (AdOverlayInfoParcel: overlay parcel); compile-only, its plainest form.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.internal.ads.Wi;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.zzbzx;

public class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(Object a, jl b, Object c, sf d, int e, zzbzx f, String g, zzj h, String i,
                               String j, String k, Wi l, tq m) {
    }
}
