// Stand-in for a Google Mobile Ads SDK internal class (C9: start-up status callback); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

import java.util.List;

public abstract class C9 {
    public abstract void r0(List list);
}
