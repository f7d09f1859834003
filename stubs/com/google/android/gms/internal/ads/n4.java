// Stand-in for a Google Mobile Ads SDK internal class (n4: start-up status); compile-only, its plainest form.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class n4 implements InitializationStatus {
}
