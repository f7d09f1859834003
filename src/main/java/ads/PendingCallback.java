package ads;

/**
 * A caller waiting for an interstitial to end: dispatchDeferred continues it.
 */
public interface PendingCallback {
    void dispatchDeferred();
}
