// Stand-in for a Google Mobile Ads SDK internal class (cv: request info); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzw;

public class cv {
    public zzw j;
    public String f;
}
