/*
 * Holds a sticker's picture and opacity for a CollageView. The view draws the picture through the
 * item's matrix with getDrawAlpha, so a new opacity shows only at the view's next redraw.
 */
package com.velnovex.dev.blurapp.customview.mytext;

import android.graphics.Bitmap;

/** A picture on the collage, drawn at its own opacity. */
public class StickerItem extends CollageItem {
    private Bitmap bitmap;
    /**
     * Used as a Paint alpha, so 255 draws the picture fully opaque.
     */
    private int opacity = 255;

    public StickerItem(CollageView view) {
        super(view);
    }

    @Override
    public ItemType getItemType() {
        return ItemType.STICKER;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Set this before the item is added: addItem and drawing read the picture's size.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    @Override
    int getDrawAlpha() {
        return opacity;
    }
}
