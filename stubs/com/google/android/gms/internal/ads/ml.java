// Stand-in for a Google Mobile Ads SDK internal class (ml: overlay presenter); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface ml {
    void e(boolean showClose, Context context, Wi callback);
}
