package com.velnovex.dev.blurapp.customview.mytext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws its items (stickers and texts) in the order they were added, a frame around the current
 * item while it is selected, and lets a finger drag the item under it.
 *
 * <p>The current item is the one the panels act on: the last one touched, or the one
 * selectLastItem chose; a touch on an empty spot leaves none. deselectAll only hides the frame.
 * The view is editing its current item from prepareForEdit, or from the moment it reports
 * onItemEdit, until finishEditing or until another item becomes current.
 *
 * <p>Events, each to the listener of the item named:
 * <ul>
 * <li>finger down on an empty spot: onItemReleased(current), if there is one (its panel closes),
 * then there is no current item;
 * <li>finger down on an item other than the current one: onItemTouched(item) when the current
 * item is of the same type (the open panel, if any, is the one of that type and closes), else
 * onItemReleased(current) if there is one; then the item becomes current, not editing;
 * <li>finger moving past the touch slop: the item under the finger follows it, onItemMoved(item)
 * at each step;
 * <li>finger up after a tap (no drag) on an item: a text item being edited (its panel is open)
 * gives onItemSelected(item); any other item gives onItemEdit(item, false) (it opens the item's
 * panel, expanded on its first tab) and editing starts.
 * </ul>
 * So a tap on an item closes at down the panel of another one and opens its own at up, after the
 * closing has run; onItemSelected comes only while the text panel is open.
 */
public class CollageView extends View {
    private final ItemList items = new ItemList();
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private CollageItem currentItem;
    private boolean selected;
    private boolean editing;
    private CollageItem touchedItem;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.GRAY);
    }

    /**
     * Places the item in the middle of the view, whose height is given (a sticker scaled to a third
     * of the view's smaller side), on top of the others. The current item stays as it was.
     */
    public void addItem(CollageItem item, int height) {
        Bitmap bitmap = item.getBitmap();
        float scale = 1f;
        if (item.getItemType() == CollageItem.ItemType.STICKER) {
            scale = Math.min(getWidth(), height) / 3f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        }
        item.getMatrix().setScale(scale, scale);
        item.getMatrix().postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (height - bitmap.getHeight() * scale) / 2);
        items.add(item);
        invalidate();
    }

    public ItemList getListItem() {
        return items;
    }

    public CollageItem getCurrentItem() {
        return currentItem;
    }

    public void selectLastItem() {
        if (!items.isEmpty()) {
            currentItem = items.get(items.size() - 1);
            selected = true;
            invalidate();
        }
    }

    public void deselectAll() {
        selected = false;
        invalidate();
    }

    public void prepareForEdit() {
        editing = true;
    }

    public void finishEditing() {
        editing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CollageItem item : items) {
            itemPaint.setAlpha(item.getDrawAlpha());
            canvas.drawBitmap(item.getBitmap(), item.getMatrix(), itemPaint);
        }
        if (currentItem != null && selected) {
            canvas.drawRect(currentItem.getBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedItem = findItem(x, y);
                dragging = false;
                lastX = x;
                lastY = y;
                if (touchedItem != currentItem) {
                    if (currentItem != null && touchedItem != null
                            && currentItem.getItemType() == touchedItem.getItemType()) {
                        touchedItem.getItemListener().onItemTouched(touchedItem);
                    } else if (currentItem != null) {
                        currentItem.getItemListener().onItemReleased(currentItem);
                    }
                    currentItem = touchedItem;
                    editing = false;
                }
                selected = touchedItem != null;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedItem == null) {
                    return true;
                }
                if (!dragging && Math.hypot(x - lastX, y - lastY) <= touchSlop) {
                    return true;
                }
                dragging = true;
                touchedItem.getMatrix().postTranslate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                touchedItem.getItemListener().onItemMoved(touchedItem);
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedItem != null && !dragging) {
                    if (editing && touchedItem.getItemType() == CollageItem.ItemType.TEXT) {
                        touchedItem.getItemListener().onItemSelected(touchedItem);
                    } else {
                        editing = true;
                        touchedItem.getItemListener().onItemEdit(touchedItem, false);
                    }
                }
                touchedItem = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchedItem = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The topmost item under the point, or null. */
    private CollageItem findItem(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }
}
