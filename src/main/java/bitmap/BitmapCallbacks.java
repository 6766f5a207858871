package bitmap;

/**
 * Marks a receiver of bitmap decode events.
 */
public interface BitmapCallbacks {
}
