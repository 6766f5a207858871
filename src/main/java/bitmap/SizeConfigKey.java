/*
 * Lookup key for pooled bitmaps by width, height and config. Instances come from SizeConfigKeyPool
 * and go back there through offer(), so lookups need not allocate.
 */
package bitmap;

import android.graphics.Bitmap;

import app.events.BitmapPoolHolder;
import store.GroupedMap;

/**
 * A reusable key of width, height and config; offer() hands it back to its pool.
 */
public final class SizeConfigKey implements GroupedMap.Poolable {
    public final SizeConfigKeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public SizeConfigKey(SizeConfigKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SizeConfigKey)) {
            return false;
        }
        SizeConfigKey key = (SizeConfigKey) other;
        // Configs are compared by identity, which suits enum constants.
        return key.width == width && key.height == height && key.config == config;
    }

    @Override
    public int hashCode() {
        // Example: width 2, height 3 and a null config give (2*31+3)*31+0 = 65*31 = 2015.
        return (width * 31 + height) * 31 + (config == null ? 0 : config.hashCode());
    }

    @Override
    public String toString() {
        return BitmapPoolHolder.formatKey(width, height, config);
    }
}
