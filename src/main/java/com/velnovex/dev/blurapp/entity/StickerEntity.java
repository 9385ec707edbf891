/*
 * Bundles a sticker's picture, its placing matrix and its alpha for the saved picture. The
 * constructor keeps the references it is given, not copies, so later changes to that matrix or
 * bitmap show through.
 */
package com.velnovex.dev.blurapp.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** A sticker as it is drawn into the saved picture. */
public class StickerEntity {
    private final Bitmap bitmap;
    private final Matrix matrix;
    private final int alpha;

    public StickerEntity(Bitmap bitmap, Matrix matrix, int alpha) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.alpha = alpha;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getAlpha() {
        return alpha;
    }
}
