/*
 * Callback receiving a purchase query's billing status and purchase list.
 */
package app.billing;

import java.util.List;

public interface PurchasesQueryListener {
    void onPurchasesQueried(BillingStatus billingResult, List purchases);
}
