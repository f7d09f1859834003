// Stand-in for a Google Mobile Ads SDK internal class (to: status receiver); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

import java.util.List;

public class to {
    public void b(List list) {
    }
}
