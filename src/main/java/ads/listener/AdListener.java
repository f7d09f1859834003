package ads.listener;

/**
 * Outcome of a purchase flow started with BillingManager.launchPurchaseFlow. errorCode -2 means the product is already owned.
 */
public interface AdListener {
    void purchaseFailed(int errorCode);

    void showSuccess();
}
