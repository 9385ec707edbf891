/*
 * Bundles a text item's picture, matrix and paint for drawing into the saved picture. The
 * references given to the constructor are kept as they are, so later changes to those objects show
 * through here.
 */
package com.velnovex.dev.blurapp.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

/** A text item as it is drawn into the saved picture. */
public class TextEntity {
    private final Bitmap bitmap;
    private final Matrix matrix;
    private final Paint paint;

    public TextEntity(Bitmap bitmap, Matrix matrix, Paint paint) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.paint = paint;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Paint getPaint() {
        return paint;
    }
}
