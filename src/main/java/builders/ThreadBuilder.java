/*
 * Gathers a thread's name, importance and frames and builds an immutable ReportThread, refusing to
 * build while any of the three is null.
 */
package builders;

import java.util.Collections;
import java.util.List;

/** Builder of a crash report's thread (kind 29). */
public final class ThreadBuilder {
    public final int kind;
    public String name;
    public Integer importance;
    public List frames;

    public ThreadBuilder(int kind) {
        this.kind = kind;
    }

    public Object build() {
        AttributeBuilder.requireAll((name == null ? " name" : "") + (importance == null ? " importance" : "")
                + (frames == null ? " frames" : ""));
        // The null check runs first, so importance unboxes and unmodifiableList wraps a real list;
        // the wrapper is a read-only view, so later changes to the builder's list still show
        // through it.
        return new ReportThread(name, importance, Collections.unmodifiableList(frames));
    }

    public static final class ReportThread {
        public final String name;
        public final int importance;
        public final List frames;

        ReportThread(String name, int importance, List frames) {
            this.name = name;
            this.importance = importance;
            this.frames = frames;
        }
    }
}
