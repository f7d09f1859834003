// Stands in for the Play Billing client (BillingClient) and the store behind it. It connects at
// once, offers the in-app products buy_remove_ads and buy_one_filter, owns nothing, and ends every
// purchase flow unpaid (cancelled); a flow for an owned product answers "already owned". Every
// answer is posted to the main looper. Only a test's own call (grantForTest, payNextFlowForTest)
// can grant a purchase or make the next flow paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BillingService {
    public static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_ALREADY_OWNED = 7;

    public interface ResultListener {
        void onResult(int code, List<Purchase> purchases);
    }

    private static final List<String> FOR_SALE = Arrays.asList("buy_remove_ads", "buy_one_filter");
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<Purchase> ownedSubs = new ArrayList<>();
    private static boolean payNextFlow;

    private BillingService() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void connect(Runnable onReady) {
        post(onReady);
    }

    public static List<String> queryProducts(List<String> ids) {
        List<String> found = new ArrayList<>(ids);
        found.retainAll(FOR_SALE);
        return found;
    }

    public static List<Purchase> queryPurchases(boolean subscriptions) {
        return new ArrayList<>(subscriptions ? ownedSubs : owned);
    }

    public static void launchFlow(Activity activity, String productId, ResultListener listener) {
        int code = USER_CANCELED;
        List<Purchase> result = Collections.emptyList();
        if (!FOR_SALE.contains(productId)) {
            code = ITEM_UNAVAILABLE;
        } else if (isOwned(productId)) {
            code = ITEM_ALREADY_OWNED;
        } else if (payNextFlow) {
            Purchase p = new Purchase(Collections.singletonList(productId), 1);
            owned.add(p);
            code = OK;
            result = Collections.singletonList(p);
        }
        payNextFlow = false;
        int answer = code;
        List<Purchase> purchases = result;
        post(() -> listener.onResult(answer, purchases));
    }

    private static boolean isOwned(String productId) {
        for (Purchase p : owned) {
            if (p.getProducts().contains(productId)) return true;
        }
        return false;
    }

    // The store keeps an acknowledged purchase as it is; nothing here reads the acknowledgement.
    public static void acknowledge(Purchase p) {
    }

    public static void consume(Purchase p) {
        owned.remove(p);
    }

    // Test-only: the store owns productId (paid, not yet acknowledged).
    public static Purchase grantForTest(String productId, boolean subscription) {
        Purchase p = new Purchase(Collections.singletonList(productId), 1);
        (subscription ? ownedSubs : owned).add(p);
        return p;
    }

    // Test-only: the next purchase flow is paid.
    public static void payNextFlowForTest() {
        payNextFlow = true;
    }

    public static void resetForTest() {
        owned.clear();
        ownedSubs.clear();
        payNextFlow = false;
    }
}
