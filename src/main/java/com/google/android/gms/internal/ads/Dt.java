package com.google.android.gms.internal.ads;

import android.util.Log;

import ads.listener.AdListener;

import app.ui.FilterAdapter;

import com.pridatia.best.PridaTia;

import filters.FilterItem;

import java.util.Locale;

/**
 * Purchase outcome of a locked filter row (kind 19): a = FilterAdapter, b = row. A paid flow
 * unlocks the row's filter, selects and applies it; every other outcome leaves it locked.
 */
public final class Dt implements AdListener {
    public final Object a;
    public final int b;
    public final int c;

    public Dt(Object a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void purchaseFailed(int errorCode) {
        Log.v("Logger", "purchaseFailed: " + errorCode);
    }

    @Override
    public void showSuccess() {
        if (c != 19) {
            return;
        }
        FilterAdapter adapter = (FilterAdapter) a;
        FilterItem item = adapter.items.get(b);
        // The key FilterAdapter and FilterClickListener read; p_size counts the bought filters.
        PridaTia.putBoolean2(adapter.context, item.toString().toLowerCase(Locale.ROOT), true);
        PridaTia.putInt2(PridaTia.getInt2(0, adapter.context, "p_size") + 1, adapter.context, "p_size");
        int oldPos = adapter.selectedPosition;
        adapter.selectedPosition = b;
        adapter.notifyItemChanged(oldPos);
        adapter.notifyItemChanged(b);
        if (adapter.listener != null) {
            adapter.listener.onPurchased(item, b);
        }
    }
}
