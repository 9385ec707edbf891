package com.velnovex.dev.blurapp.customview.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

// SKELETON (J4): to be written
public class ImageViewDrawAndTouch extends ImageViewTouch {
    public enum DrawMode { IMAGE }

    public ImageViewDrawAndTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode mode) {
    }

    public void setImageWithMatrix(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
    }

    public static float[] getMatrixValues(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
