// Stands in for com.android.billingclient.api.Purchase (Play Billing client): a() = product ids,
// b() = purchase state (0 unspecified, 1 purchased, 2 pending).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final int state;

    public Purchase(List<String> products, int state) {
        this.products = products;
        this.state = state;
    }

    public List<String> a() {
        return products;
    }

    public int b() {
        return state;
    }
}
