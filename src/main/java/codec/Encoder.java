package codec;

import java.io.File;

/**
 * Writes data to a file; returns whether it succeeded.
 */
public interface Encoder {
    boolean encode(Object data, File file, Options options);
}
