// Stands in for com.android.billingclient.api.Purchase (Play Billing client): its product ids and
// purchase state (0 unspecified, 1 purchased, 2 pending).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final int state;

    public Purchase(List<String> products, int state) {
        this.products = products;
        this.state = state;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return state;
    }
}
