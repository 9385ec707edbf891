package com.velnovex.dev.blurapp.customview.mytext;

import android.graphics.Bitmap;
import android.graphics.Matrix;

// SKELETON (J7): to be written
public abstract class CollageItem {
    public enum ItemType { STICKER, TEXT }

    public abstract ItemType getItemType();

    public Matrix getMatrix() {
        return null;
    }

    public Bitmap getBitmap() {
        return null;
    }

    public void setItemListener(CollageItemListener listener) {
    }

    public interface CollageItemListener {
        void onItemSelected(CollageItem item);

        void onItemMoved(CollageItem item);

        void onItemTouched(CollageItem item);

        void onItemEdit(CollageItem item, boolean expand);

        void onItemReleased(CollageItem item);
    }
}
