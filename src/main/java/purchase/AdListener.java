package purchase;

/**
 * Outcome of a purchase flow started with J_2.i, under CallbackHandler's method names.
 */
public interface AdListener {
    void onPurchaseFailed(int errorCode);

    void onPurchaseSucceeded();
}
