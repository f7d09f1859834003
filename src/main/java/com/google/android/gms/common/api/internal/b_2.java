package com.google.android.gms.common.api.internal;

/** Told when the process goes to the background (true) or returns to the foreground (false). */
public interface b_2 {
    void a(boolean background);
}
