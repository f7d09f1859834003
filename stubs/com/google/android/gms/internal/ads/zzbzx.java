// Stand-in for a Google Mobile Ads SDK internal class (zzbzx: type only); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class zzbzx {
}
