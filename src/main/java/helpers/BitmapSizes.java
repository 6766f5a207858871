package helpers;

import android.graphics.Bitmap;

public final class BitmapSizes {
    /**
     * The bytes the bitmap's pixels take in memory.
     */
    public static int byteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
