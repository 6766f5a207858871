package codec;

/**
 * An encoder of resources that says which data it writes: 1 = the source data.
 */
public interface ResourceEncoder extends Encoder {
    int getEncodeStrategy(Options options);
}
