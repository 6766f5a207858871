package bitmap;

import android.graphics.Bitmap;

/**
 * How a bitmap pool keys, stores and evicts its bitmaps.
 */
public interface PoolStrategy {
    void putBitmap(Bitmap bitmap);

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String getBitmapKey(Bitmap bitmap);

    String getKeyFor(int width, int height, Bitmap.Config config);

    int getSizeInBytes(Bitmap bitmap);
}
