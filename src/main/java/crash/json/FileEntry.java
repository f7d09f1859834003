package crash.json;

/**
 * The app's own holder of a crash report file being read (kind 19): its filename and
 * contents. FileJsonAdapter checks and builds the result itself.
 */
public final class FileEntry {
    public final int kind;
    public Object filename;
    public Object contents;

    public FileEntry(int kind) {
        this.kind = kind;
    }
}
