// Stand-in for a Google Mobile Ads SDK internal class (zzej: mobile-ads start-up state); compile-only, its plainest form.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.internal.ads.n4;

import java.util.ArrayList;
import java.util.List;

public class zzej {
    private static final zzej INSTANCE = new zzej();
    public final Object a = new Object();
    public final ArrayList b = new ArrayList();
    public boolean c;
    public boolean d;
    public OnAdInspectorClosedListener g;

    public static n4 b(List list) {
        return new n4();
    }

    public static zzej zzf() {
        return INSTANCE;
    }
}
