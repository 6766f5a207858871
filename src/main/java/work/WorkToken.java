package work;

import store.WorkId;

/**
 * Marks one start of the work with this id, so it can be stopped again.
 */
public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
