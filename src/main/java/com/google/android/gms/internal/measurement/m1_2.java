package com.google.android.gms.internal.measurement;

/**
 * The app's own holder of a crash report file being read (kind 19): c is the filename, d the
 * contents. FileJsonAdapter checks and builds the result itself.
 */
public final class m1_2 {
    public final int kind;
    public Object c;
    public Object d;

    public m1_2(int kind) {
        this.kind = kind;
    }
}
