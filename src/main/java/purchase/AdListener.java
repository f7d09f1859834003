package purchase;

/**
 * Outcome of a purchase flow started with BillingManager.launchPurchaseFlow, under CallbackHandler's method names.
 */
public interface AdListener {
    void onPurchaseFailed(int errorCode);

    void onPurchaseSucceeded();
}
