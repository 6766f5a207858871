package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtil {
    /**
     * A scratch array that callers may reuse between copies.
     */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    /**
     * Writes the buffer from position 0 to its limit into the file, replacing its content.
     */
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        ((Buffer) buffer).position(0);
        try (FileChannel channel = new FileOutputStream(file).getChannel()) {
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        } finally {
            ((Buffer) buffer).position(0);
        }
    }
}
