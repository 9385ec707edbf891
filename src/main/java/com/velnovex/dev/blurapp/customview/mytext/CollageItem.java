package com.velnovex.dev.blurapp.customview.mytext;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One item on a CollageView: a picture placed by a matrix that maps it into the view's
 * coordinates. Touches on the view move it and report to its listener (see CollageView).
 */
public abstract class CollageItem {
    public enum ItemType { STICKER, TEXT }

    protected final CollageView collageView;
    private final Matrix matrix = new Matrix();
    private CollageItemListener listener;

    protected CollageItem(CollageView collageView) {
        this.collageView = collageView;
    }

    public abstract ItemType getItemType();

    /** The item's picture, drawn through getMatrix(). */
    public abstract Bitmap getBitmap();

    /** Maps the item's picture into the view; live, the view moves the item through it. */
    public Matrix getMatrix() {
        return matrix;
    }

    public void setItemListener(CollageItemListener listener) {
        this.listener = listener;
    }

    CollageItemListener getItemListener() {
        return listener;
    }

    /** The alpha the view draws the picture with. */
    int getDrawAlpha() {
        return 255;
    }

    /** The picture's outline in view coordinates. */
    RectF getBounds() {
        Bitmap bitmap = getBitmap();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        Bitmap bitmap = getBitmap();
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    /** What a CollageView reports about touches on its items; the order is told in CollageView. */
    public interface CollageItemListener {
        void onItemSelected(CollageItem item);

        void onItemMoved(CollageItem item);

        void onItemTouched(CollageItem item);

        void onItemEdit(CollageItem item, boolean expand);

        void onItemReleased(CollageItem item);
    }
}
