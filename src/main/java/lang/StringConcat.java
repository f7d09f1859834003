/*
 * Joins three or five strings in order; by Java string concatenation, a null argument appears as
 * the text null.
 */
package lang;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
