package codec;

/**
 * Settings for one load, passed to encoders and transcoders.
 */
public final class Options {
}
