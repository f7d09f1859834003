/*
 * Holds a work item's id, spec and tags, fixed at construction for subclasses.
 */
package work;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import model.WorkSpec;

public abstract class WorkRecord {
    public final Set<String> tags;
    public final UUID workId;
    public final WorkSpec workSpec;

    public WorkRecord(UUID uuid, WorkSpec spec, LinkedHashSet<String> tags) {
        this.workId = uuid;
        this.workSpec = spec;
        // The given set is stored as is, not copied.
        this.tags = tags;
    }
}
