package helpers;

/**
 * Holder of an object for a kind of job (kind 27: the HomeTask whose photo BitmapSaveTask saves).
 */
public final class BillingHelper {
    public Object target;
    public final int kind;

    public BillingHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
