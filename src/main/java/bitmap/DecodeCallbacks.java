package bitmap;

import android.graphics.Bitmap;

import recycle.BitmapPool;

/**
 * Told when a decode has read the image bounds and when it has finished.
 */
public interface DecodeCallbacks {
    void onObtainBounds();

    void onDecodeComplete(Bitmap bitmap, BitmapPool pool);
}
