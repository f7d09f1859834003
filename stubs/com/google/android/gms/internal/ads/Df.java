// Stand-in for a Google Mobile Ads SDK internal class (Df: type only); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

public class Df {
}
