package builders;

/** Builder of a crash report's key/value attribute (kind 19). */
public final class AttributeBuilder {
    public final int kind;
    public String key;
    public String value;

    public AttributeBuilder(int kind) {
        this.kind = kind;
    }

    /** Throws for the absent fields listed in missing (each with a leading space), if any. */
    static void requireAll(String missing) {
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

    public Object build() {
        requireAll((key == null ? " key" : "") + (value == null ? " value" : ""));
        return new Attribute(key, value);
    }

    public static final class Attribute {
        public final String key;
        public final String value;

        Attribute(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
