/*
 * Receives a purchased filter item together with an int index.
 */
package billing.listener;

import filters.FilterItem;

public interface PurchaseListener {
    void onPurchased(FilterItem item, int index);
}
