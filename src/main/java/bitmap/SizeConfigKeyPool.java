package bitmap;

import java.util.ArrayDeque;

/**
 * Keeps up to 20 offered keys and hands them out again before making new ones.
 */
public final class SizeConfigKeyPool {
    private static final int MAX_SIZE = 20;
    public final int kind;
    private final ArrayDeque<SizeConfigKey> keys = new ArrayDeque<>();

    public SizeConfigKeyPool(int kind) {
        this.kind = kind;
    }

    public SizeConfigKey obtain() {
        SizeConfigKey key = keys.poll();
        return key != null ? key : new SizeConfigKey(this);
    }

    public void offer(SizeConfigKey key) {
        if (keys.size() < MAX_SIZE) {
            keys.offer(key);
        }
    }
}
