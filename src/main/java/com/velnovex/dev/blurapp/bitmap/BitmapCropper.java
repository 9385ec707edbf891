package com.velnovex.dev.blurapp.bitmap;

import android.graphics.Bitmap;

// SKELETON (J5): to be written
public class BitmapCropper {
    public static Bitmap crop(Bitmap source, int x, int y, int width, int height, boolean filter) {
        return source;
    }
}
