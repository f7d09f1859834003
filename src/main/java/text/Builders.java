/*
 * Returns a new StringBuilder holding three strings appended in order.
 */
package text;

public final class Builders {
    private Builders() {
    }

    public static StringBuilder concatBuilder(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}
