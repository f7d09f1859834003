package app.ui;

import android.util.Log;

import ads.listener.AdListener;

import com.pridatia.best.PridaTia;

import filters.FilterItem;

import java.util.Locale;

/**
 * Purchase outcome of a locked filter row (kind 19) in its FilterAdapter. A paid flow
 * unlocks the row's filter, selects and applies it; every other outcome leaves it locked.
 */
public final class FilterPurchaseListener implements AdListener {
    public final Object target;
    public final int position;
    public final int kind;

    public FilterPurchaseListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void purchaseFailed(int errorCode) {
        Log.v("Logger", "purchaseFailed: " + errorCode);
    }

    @Override
    public void showSuccess() {
        if (kind != 19) {
            return;
        }
        FilterAdapter adapter = (FilterAdapter) target;
        FilterItem item = adapter.items.get(position);
        // The key FilterAdapter and FilterClickListener read; p_size counts the bought filters.
        PridaTia.putBooleanPref(adapter.context, item.toString().toLowerCase(Locale.ROOT), true);
        PridaTia.putIntPref(PridaTia.getIntPref(0, adapter.context, "p_size") + 1, adapter.context, "p_size");
        int oldPos = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(oldPos);
        adapter.notifyItemChanged(position);
        if (adapter.listener != null) {
            adapter.listener.onPurchased(item, position);
        }
    }
}
