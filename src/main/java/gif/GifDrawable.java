package gif;

import gifdecoder.GifFrameDecoder;

/**
 * An animated GIF: its state holds the frame loader, which holds the decoder of the GIF data.
 */
public final class GifDrawable {
    public final State state;

    public GifDrawable(GifFrameDecoder decoder) {
        state = new State(new FrameLoader(decoder));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Object gifDecoder;

        FrameLoader(Object gifDecoder) {
            this.gifDecoder = gifDecoder;
        }
    }
}
