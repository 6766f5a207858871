package app.events;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * A DataInputStream tagged with the record kind it reads.
 */
public final class DataReader extends DataInputStream {
    public final int kind;

    public DataReader(InputStream in, int kind) {
        super(in);
        this.kind = kind;
    }
}
