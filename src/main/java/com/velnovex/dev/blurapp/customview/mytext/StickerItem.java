package com.velnovex.dev.blurapp.customview.mytext;

import android.graphics.Bitmap;

// SKELETON (J7): to be written
public class StickerItem extends CollageItem {
    public StickerItem(CollageView view) {
    }

    @Override
    public ItemType getItemType() {
        return ItemType.STICKER;
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public int getOpacity() {
        return 255;
    }

    public void setOpacity(int opacity) {
    }
}
