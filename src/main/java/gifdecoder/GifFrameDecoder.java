package gifdecoder;

import java.nio.ByteBuffer;

/**
 * Decodes frames from the raw bytes of a GIF.
 */
public final class GifFrameDecoder {
    public final ByteBuffer rawData;

    public GifFrameDecoder(ByteBuffer rawData) {
        this.rawData = rawData;
    }
}
