package com.google.android.gms.internal.ads;

import ads.billing.CallbackHandler;

import com.pridatia.best.essentialGL.GLRootView;

import render.RenderContext;

/**
 * Runnable posted to the UI thread; kind 2 gives the GL view the camera preview's aspect (a:b =
 * width:height on screen).
 */
public final class oe implements Runnable {
    public final int a;
    public final int b;
    public final int kind;
    public final Object holder;

    public oe(int a, int b, int kind, Object holder) {
        this.a = a;
        this.b = b;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            RenderContext context = (RenderContext) ((CallbackHandler) holder).delegate;
            ((GLRootView) context.rootView).setAspectRatio(a, b);
        }
    }
}
