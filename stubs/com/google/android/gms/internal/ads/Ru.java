// Stand-in for a Google Mobile Ads SDK internal class (Ru: ad response); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class Ru {
    public boolean O;
    public int Q;
    public String B;
    public Uu s;
    public boolean i0;
}
