package fetch;

import app.events.MultiTypeCodec;

/**
 * Mode 1 gives a byte array as a ByteBuffer, mode 2 as an InputStream.
 */
public final class CodecAdapter {
    public final int mode;
    public final MultiTypeCodec codec;

    public CodecAdapter(int mode, MultiTypeCodec codec) {
        this.mode = mode;
        this.codec = codec;
    }
}
