/*
 * Value key that pairs a work spec id with a generation; two ids are equal only when both parts
 * match.
 */
package store;

/**
 * Identifies one generation of a work spec.
 */
public final class WorkId {
    public final String workSpecId;
    public final int generation;

    public WorkId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkId && ((WorkId) other).workSpecId.equals(workSpecId)
                && ((WorkId) other).generation == generation;
    }

    @Override
    public int hashCode() {
        // Example: an id hashing to h with generation 2 gives h*31 + 2. A null workSpecId throws
        // here.
        return workSpecId.hashCode() * 31 + generation;
    }
}
