/*
 * Static parameter checks: requireNonNull throws a NullPointerException naming the parameter, and
 * areEqual compares two values where either may be null.
 */
package lang;

/** Null checks for parameters. */
public final class BillingCache {
    private BillingCache() {
    }

    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
