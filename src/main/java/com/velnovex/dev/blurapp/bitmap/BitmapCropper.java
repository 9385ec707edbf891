package com.velnovex.dev.blurapp.bitmap;

import android.graphics.Bitmap;

/**
 * Cuts a rectangle out of a bitmap.
 */
public class BitmapCropper {
    /**
     * The width x height part whose top-left corner is (x, y). Like Bitmap.createBitmap, it may
     * hand back the source itself when the rectangle is the whole of an immutable bitmap.
     */
    public static Bitmap crop(Bitmap source, int x, int y, int width, int height, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, null, filter);
    }
}
