package com.velnovex.dev.blurapp.bitmap;

import android.graphics.Bitmap;

/**
 * Hands the edited picture from an editor to the sticker and text screen.
 */
public class BitmapHolder {
    public static Bitmap bitmap;

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
