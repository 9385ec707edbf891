package com.velnovex.dev.blurapp.customview.mytext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON (J7): to be written
public class CollageView extends View {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(CollageItem item, int height) {
    }

    public ItemList getListItem() {
        return new ItemList();
    }

    public CollageItem getCurrentItem() {
        return null;
    }

    public void selectLastItem() {
    }

    public void deselectAll() {
    }

    public void prepareForEdit() {
    }

    public void finishEditing() {
    }
}
