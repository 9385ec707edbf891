package com.velnovex.dev.blurapp.customview.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

/**
 * One layer of the blur editor. Its own touch handling (imagezoom's pinch zoom and drag) is on
 * only in DrawMode.IMAGE; in any other mode the touches are left to its OnTouchListener, which
 * draws on the bitmap shown.
 */
public class ImageViewDrawAndTouch extends ImageViewTouch {
    public enum DrawMode { IMAGE }

    private DrawMode drawMode;
    private float minZoomFactor = 1;
    private float maxZoomFactor = 1;

    public ImageViewDrawAndTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode mode) {
        drawMode = mode;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        return drawMode == DrawMode.IMAGE && super.onTouchEvent(event);
    }

    /**
     * Shows the bitmap with the given zoom matrix (imagezoom's display matrix; with null a new
     * bitmap is shown unzoomed and the one already shown keeps its zoom).
     * minZoom and maxZoom are not zoom limits: they scale the limits the view works out itself, so
     * 1, 1 keeps the view's own limits and zoom still works after each stroke. When the bitmap is
     * the one already shown (it was drawn on), the view only takes the matrix and redraws, so the
     * mapping of the next touch stays valid without waiting for a layout.
     */
    public void setImageWithMatrix(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        minZoomFactor = minZoom;
        maxZoomFactor = maxZoom;
        Drawable drawable = getDrawable();
        if (getWidth() > 0 && !getBitmapChanged() && drawable instanceof FastBitmapDrawable
                && ((FastBitmapDrawable) drawable).getBitmap() == bitmap) {
            if (matrix != null) {
                mSuppMatrix.set(matrix);
                setImageMatrix(getImageViewMatrix());
            }
            mMinZoom = ZOOM_INVALID;
            mMaxZoom = ZOOM_INVALID;
            invalidate();
        } else {
            setImageBitmap(bitmap, matrix, ZOOM_INVALID, ZOOM_INVALID);
        }
    }

    @Override protected float computeMinZoom() {
        return super.computeMinZoom() * minZoomFactor;
    }

    @Override protected float computeMaxZoom() {
        return super.computeMaxZoom() * maxZoomFactor;
    }

    public static float[] getMatrixValues(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
