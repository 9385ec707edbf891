package com.velnovex.dev.blurapp.customview.mytext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.tuandev.blurapp.R;

/**
 * Text on the collage. Its picture is the text drawn with its paint (colour or shader, typeface),
 * shadow and opacity, one line per line of text, with a padding around it.
 */
public class TextItem extends CollageItem {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int opacity = 255;
    private int shadowOffset;
    private int shadowBlur;
    private int shadowColor = Color.BLACK;
    private Bitmap bitmap;
    private int margin;

    public TextItem(CollageView view) {
        super(view);
        text = view.getResources().getString(R.string.text_item_default);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                view.getResources().getDisplayMetrics()));
        margin = (int) getPadding();
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TEXT;
    }

    /** The text shown; the text panel's keyboard tab types into it. */
    public void setText(String text) {
        this.text = text;
        changed();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        changed();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public float getPadding() {
        return paint.getTextSize() / 4;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        changed();
    }

    public void setShader(Shader shader) {
        paint.setShader(shader);
        changed();
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        changed();
    }

    /** A shadow offset by radius px down and right (up and left when negative). */
    public void setShadow(int radius, int color) {
        shadowOffset = radius;
        shadowColor = color;
        changed();
    }

    public void setShadowBlur(int blur, int color) {
        shadowBlur = blur;
        shadowColor = color;
        changed();
    }

    private void changed() {
        bitmap = null;
        if (shadowOffset != 0 || shadowBlur > 0) {
            // A radius of 0 would remove the shadow, so a sharp shadow gets the smallest blur.
            paint.setShadowLayer(Math.max(shadowBlur, 1), shadowOffset, shadowOffset, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        collageView.invalidate();
    }

    @Override
    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = render();
        }
        return bitmap;
    }

    private Bitmap render() {
        // The margin leaves room for the shadow; when it grows, the item moves back by as much so
        // the text stays where it is on the view.
        int newMargin = (int) Math.ceil(getPadding() + Math.abs(shadowOffset) + shadowBlur);
        getMatrix().preTranslate(margin - newMargin, margin - newMargin);
        margin = newMargin;
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int w = (int) Math.ceil(width) + 2 * margin;
        int h = (int) Math.ceil(lineHeight * lines.length) + 2 * margin;
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.saveLayerAlpha(0, 0, w, h, opacity);
        float y = margin - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        canvas.restore();
        return result;
    }
}
