/*
 * Handles a tap on a filter row. For a filter matching a FilterType, a purchased one becomes the
 * selection; an unpurchased one starts the purchase flow for the "buy_one_filter" product, or
 * shows a failure toast when that product or its id is missing. Other filters are selected
 * directly. Selecting updates adapter.selectedPosition, notifies the old and new rows and reports
 * the choice through adapter.listener.onPurchased.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pridatia.best.PridaTia;
import com.pridatia.best.R;

import billing.BillingCache;
import billing.BillingManager;

import billing.model.ProductInfo;

import app.home.listeners.AdPurchaseCallback;

import filters.FilterItem;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class FilterClickListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    /**
     * Row index captured when the row was bound.
     */
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FilterAdapter filterAdapter = adapter;
        List<FilterItem> filters = filterAdapter.items;
        int pos = this.position;

        // Case 1: Filter item ek known FilterType hai (purchase handling)
        if (FilterAdapter.isKnownFilter(filters.get(pos))) {
            String filterName = filters.get(pos).toString().toLowerCase(Locale.ROOT);

            // Check agar user already ye filter khareed chuka hai
            if (PridaTia.isPurchased(filterAdapter.context, filterName)) {

                // Agar pehle se select hai toh kuch mat karo
                if (filterAdapter.selectedPosition != pos) {
                    int oldPos = filterAdapter.selectedPosition;
                    filterAdapter.selectedPosition = pos;

                    // Rebinding both rows moves the highlight: with row 2 selected and row 5
                    // tapped, row 2 loses it and row 5 gains it.
                    filterAdapter.notifyItemChanged(oldPos);
                    filterAdapter.notifyItemChanged(pos);

                    // Callback trigger karein
                    AdPurchaseCallback listener = filterAdapter.listener;
                    if (listener != null) {
                        // The callback fires only when the selection actually changes.
                        listener.onPurchased(filters.get(pos), pos);
                    }
                }
            }
            // Not bought → purchase flow/toast
            else {
                HashMap<String, ProductInfo> products = BillingCache.products;
                // With no cached product map the tap does nothing, not even the toast.
                if (products != null) {
                    ProductInfo product = products.get("buy_one_filter");

                    if (product != null && !TextUtils.isEmpty(product.productId)) {
                        Context context = filterAdapter.context;
                        // Receives the adapter and row so the purchase result can refer back to
                        // this row.
                        FilterPurchaseListener dt = new FilterPurchaseListener(filterAdapter, pos, 19);

                        // Google Play purchase flow call
                        BillingManager.launchPurchaseFlow((Activity) context, product, dt);
                    } else {
                        Toast.makeText(filterAdapter.context, R.string.failed_purchase, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Case 2: Filter jo FilterType mein nahi hai (no restriction)
        else {
            // Unrestricted filters follow the same selection steps as purchased ones.
            if (filterAdapter.selectedPosition != pos) {
                int oldPos = filterAdapter.selectedPosition;
                filterAdapter.selectedPosition = pos;

                filterAdapter.notifyItemChanged(oldPos);
                filterAdapter.notifyItemChanged(pos);

                // Normal select bhi callback trigger karega
                AdPurchaseCallback listener = filterAdapter.listener;
                if (listener != null) {
                    listener.onPurchased(filters.get(pos), pos);
                }
            }
        }
    }
}
