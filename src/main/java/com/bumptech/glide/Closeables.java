package com.bumptech.glide;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    /**
     * Closes quietly: null is skipped and an IOException ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
