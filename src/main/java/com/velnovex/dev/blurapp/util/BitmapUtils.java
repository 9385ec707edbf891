package com.velnovex.dev.blurapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /** Decodes an image from the assets folder; null when it is missing or not an image. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        return loadDrawableBitmap(context.getResources(), path);
    }

    public static Bitmap loadDrawableBitmap(Resources resources, String path) {
        try (InputStream in = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
