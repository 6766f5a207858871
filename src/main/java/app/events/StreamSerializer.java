package app.events;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads an object from a stream and writes one to a stream.
 */
public interface StreamSerializer {
    Object read(InputStream in) throws IOException;

    void write(OutputStream out, Object value);
}
