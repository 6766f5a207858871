package u4;

import java.util.Random;

/**
 * A Kotlin Random that draws its bits from a platform Random.
 */
public abstract class RandomSourceBase extends kotlin.random.Random {
    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        // the upper bitCount bits of a random int; none when bitCount is 0
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
