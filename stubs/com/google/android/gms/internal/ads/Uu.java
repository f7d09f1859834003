// Stand-in for a Google Mobile Ads SDK internal class (Uu: ad info); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class Uu {
    public String a;
    public String b;
}
