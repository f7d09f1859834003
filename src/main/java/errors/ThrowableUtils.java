/*
 * Adds a suppressed throwable, skipping null and self-suppression, both of which
 * Throwable.addSuppressed rejects.
 */
package errors;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (suppressed != null && target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
