package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.billing.CallbackHandler;
import ads.listener.AdListener;

import app.billing.BillingStatus;

import billing.model.ProductInfo;

import com.android.billingclient.api.BillingService;
import com.android.billingclient.api.Purchase;
import com.pridatia.best.PridaTia;
import com.pridatia.best.activity.TemplateActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's billing helper over the store's client: the start-up check, purchase flows,
 * acknowledge and consume.
 */
public final class BillingManager {
    // The registered subscription listener (BillingHelper kind 28)
    public static BillingHelper subscriptionListener;

    /**
     * Loads the products into BillingCache.products, restores owned purchases, stores the
     * subscription state and reports it to subscriptionListener.
     */
    public static void checkSubscription(Activity activity, BillingHelper listener) {
        subscriptionListener = listener;
        BillingService.connect(new Runnable() {
            @Override
            public void run() {
                HashMap<String, ProductInfo> products = new HashMap<>();
                for (String id : BillingService.queryProducts(Arrays.asList("buy_remove_ads", "buy_one_filter"))) {
                    products.put(id, new ProductInfo(id));
                }
                BillingCache.products = products;
                new CallbackHandler().onPurchasesQueried(new BillingStatus(0, ""), BillingService.queryPurchases(false));
                // The status is the first active subscription's product, or "" for none.
                String status = "";
                for (Purchase p : BillingService.queryPurchases(true)) {
                    if (p.getPurchaseState() == 1) {
                        acknowledge(p);
                        if (status.isEmpty()) {
                            status = p.getProducts().get(0);
                        }
                    }
                }
                activity.getSharedPreferences("subscription", Context.MODE_PRIVATE).edit().putString("lcl_key", status)
                        .putLong("lcl_time", System.currentTimeMillis()).apply();
                TemplateActivity.subscriptionChecked = true;
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscriptionStatus(status);
                }
            }
        });
    }

    /**
     * Launches the purchase flow. A paid purchase is consumed (filters, bought once per filter) or
     * acknowledged before showSuccess; "already owned" is reported as -2, any other code as is.
     */
    public static void launchPurchaseFlow(Activity activity, ProductInfo product, AdListener listener) {
        BillingService.launchFlow(activity, product.productId, new BillingService.ResultListener() {
            @Override
            public void onResult(int code, List<Purchase> purchases) {
                if (code == BillingService.ITEM_ALREADY_OWNED) {
                    listener.purchaseFailed(-2);
                } else if (code != BillingService.OK) {
                    listener.purchaseFailed(code);
                } else {
                    boolean paid = false;
                    for (Purchase p : purchases) {
                        if (p.getPurchaseState() == 1) {
                            paid = true;
                            if (p.getProducts().get(0).contains("filter")) {
                                consume(p);
                            } else {
                                acknowledge(p);
                            }
                        }
                    }
                    if (paid) {
                        listener.showSuccess();
                    } else {
                        Log.v("Logger", "purchase pending");
                    }
                }
            }
        });
    }

    public static void launchPurchaseFlow(Activity activity, ProductInfo product, purchase.AdListener listener) {
        launchPurchaseFlow(activity, product, new AdListener() {
            @Override
            public void purchaseFailed(int errorCode) {
                listener.onPurchaseFailed(errorCode);
            }

            @Override
            public void showSuccess() {
                listener.onPurchaseSucceeded();
            }
        });
    }

    /**
     * Acknowledges a paid purchase; an owned remove-ads restores "no ads".
     */
    public static void acknowledge(Purchase p) {
        if (p.getPurchaseState() != 1) {
            return;
        }
        BillingService.acknowledge(p);
        if (p.getProducts().contains("buy_remove_ads")) {
            PridaTia.putBooleanPref(PridaTia.instance, "blockUser", true);
            PridaTia.putIntPref(0, PridaTia.instance, "show_plateform_id_");
        }
    }

    // Consumes a purchase so that the product can be bought again.
    public static void consume(Purchase p) {
        BillingService.consume(p);
    }
}
