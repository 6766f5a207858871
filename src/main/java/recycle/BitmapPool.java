package recycle;

/**
 * A pool of reusable bitmaps.
 */
public interface BitmapPool {
}
