package com.velnovex.dev.blurapp.customview.mytext;

import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

// SKELETON (J8): to be written
public class TextItem extends CollageItem {
    public TextItem(CollageView view) {
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TEXT;
    }

    /** The text shown; the text panel's keyboard tab types into it. */
    public void setText(String text) {
    }

    public String getText() {
        return "";
    }

    public void setTextColor(int color) {
    }

    public float getTextSize() {
        return 0;
    }

    public float getPadding() {
        return 0;
    }

    public TextPaint getPaint() {
        return null;
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setShader(Shader shader) {
    }

    public int getOpacity() {
        return 255;
    }

    public void setOpacity(int opacity) {
    }

    public void setShadow(int radius, int color) {
    }

    public void setShadowBlur(int blur, int color) {
    }
}
