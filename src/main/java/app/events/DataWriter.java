package app.events;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * A DataOutputStream tagged with the record kind it writes.
 */
public final class DataWriter extends DataOutputStream {
    public final int kind;

    public DataWriter(OutputStream out, int kind) {
        super(out);
        this.kind = kind;
    }
}
