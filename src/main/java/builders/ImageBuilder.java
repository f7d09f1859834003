/*
 * Gathers a binary image's fields and builds an immutable Image, throwing if the name, base
 * address or size is missing, while uuid may stay null.
 */
package builders;

/** Builder of a crash report's binary image (kind 11). */
public final class ImageBuilder {
    public final int kind;
    public String name;
    public String uuid;
    public Long baseAddress;
    public Long size;

    public ImageBuilder(int kind) {
        this.kind = kind;
    }

    public Object build() {
        // Absent fields join into one message, so no name and no size gives "Missing required
        // properties: name size"; the check also keeps the Long unboxing below away from null.
        AttributeBuilder.requireAll((name == null ? " name" : "") + (baseAddress == null ? " baseAddress" : "")
                + (size == null ? " size" : ""));
        return new Image(name, uuid, baseAddress, size);
    }

    public static final class Image {
        public final String name;
        public final String uuid;
        public final long baseAddress;
        public final long size;

        Image(String name, String uuid, long baseAddress, long size) {
            this.name = name;
            this.uuid = uuid;
            this.baseAddress = baseAddress;
            this.size = size;
        }
    }
}
