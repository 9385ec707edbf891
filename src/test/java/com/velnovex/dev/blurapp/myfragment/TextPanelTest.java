package com.velnovex.dev.blurapp.myfragment;

import static com.velnovex.dev.blurapp.TestSupport.click;
import static com.velnovex.dev.blurapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.MainActivity;
import com.velnovex.dev.blurapp.TestSupport;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;
import com.velnovex.dev.blurapp.customview.mytext.CollageView;
import com.velnovex.dev.blurapp.customview.mytext.TextItem;
import com.velnovex.dev.blurapp.myfragment.text.TextOptionsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The text button, then each tab of the text panel acting on the new text item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPanelTest {
    private MainActivity activity;

    @Test
    public void textPanelEditsTheNewTextItem() {
        BitmapHolder.bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        activity = TestSupport.start();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, AddViewFragmentBlurAppBlurApp.newInstance())
                .addToBackStack(AddViewFragmentBlurAppBlurApp.class.getSimpleName()).commit();
        idle();

        click(activity.findViewById(R.id.btn_text));
        TextItem item = (TextItem) ((CollageView) activity.findViewById(R.id.collage_view)).getCurrentItem();
        TextOptionsFragment panel = (TextOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
        assertEquals(0, panel.getMode());
        ((EditText) activity.findViewById(R.id.edit_text_item)).setText("Hello");
        assertEquals("Hello", item.getText());

        click(activity.findViewById(R.id.tab_text_font));
        RecyclerView fonts = activity.findViewById(R.id.recycler_font);
        assertEquals(16, fonts.getAdapter().getItemCount());
        Typeface before = item.getPaint().getTypeface();
        click(fonts.getChildAt(3));
        assertNotNull(item.getPaint().getTypeface());
        assertNotSame(before, item.getPaint().getTypeface());

        click(activity.findViewById(R.id.tab_text_background));
        click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.container_color)).getChildAt(0)).getChildAt(2));
        assertEquals(Color.RED, item.getPaint().getColor());
        assertNull(item.getPaint().getShader());
        GridView patterns = activity.findViewById(R.id.grid_view_pattenr);
        click(patterns.getChildAt(5));
        assertTrue(item.getPaint().getShader() instanceof BitmapShader);

        click(activity.findViewById(R.id.tab_text_setting));
        ((SeekBar) activity.findViewById(R.id.seekbar_text_size)).setProgress(100);
        assertEquals(125, item.getOpacity());
        List<Object> shadow = shadowState(item.getPaint());
        ((SeekBar) activity.findViewById(R.id.seekbar_text_stroke)).setProgress(5);
        assertNotEquals(shadow, shadow = shadowState(item.getPaint()));
        ((SeekBar) activity.findViewById(R.id.seekbar_text_shadow)).setProgress(15);
        assertNotEquals(shadow, shadowState(item.getPaint()));
        click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.container_color_shadow)).getChildAt(0)).getChildAt(4));
        assertEquals(Color.YELLOW, item.getPaint().getShadowLayerColor());
    }

    private static List<Object> shadowState(Paint paint) {
        return Arrays.<Object>asList(paint.getShadowLayerRadius(), paint.getShadowLayerDx(),
                paint.getShadowLayerDy(), paint.getShadowLayerColor(), paint.getMaskFilter());
    }
}
