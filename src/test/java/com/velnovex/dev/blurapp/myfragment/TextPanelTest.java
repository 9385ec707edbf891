/*
 * Tests the text button and its TextOptionsFragment panel on the add-view screen over a fully
 * transparent 640x320 picture. Robolectric's native graphics mode means paints, shaders and the
 * saved PNG are really drawn. The first test sets text, font, colour, pattern, opacity, stroke and
 * shadow through the panel and reads each back from the current TextItem and its paint. The second
 * moves texts by touch, opens and closes panels by taps, and checks that every drawn pixel of the
 * save falls where a text was shown. Both start from the screen added in the setup method.
 */
package com.velnovex.dev.blurapp.myfragment;

import static com.velnovex.dev.blurapp.TestSupport.click;
import static com.velnovex.dev.blurapp.TestSupport.idle;
import static com.velnovex.dev.blurapp.myfragment.StickerTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** On the sticker and text screen over a clear picture: the text button and its panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPanelTest {
    private MainActivity activity;

    @Before
    public void openTextScreen() {
        // A new ARGB_8888 bitmap is all zero, so every pixel is transparent and any visible pixel
        // in the save must come from text.
        BitmapHolder.bitmap = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888); // clear
        activity = TestSupport.start();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, AddViewFragmentBlurAppBlurApp.newInstance())
                .addToBackStack(AddViewFragmentBlurAppBlurApp.class.getSimpleName()).commit();
        idle();
    }

    @Test
    public void textPanelEditsTheNewTextItem() {
        click(activity.findViewById(R.id.btn_text));
        // The text button adds a TextItem and makes it the collage's current item. The panel opens
        // in mode 0, and typing in its field goes straight to that item.
        TextItem item = (TextItem) ((CollageView) activity.findViewById(R.id.collage_view)).getCurrentItem();
        TextOptionsFragment panel = (TextOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
        assertEquals(0, panel.getMode());
        ((EditText) activity.findViewById(R.id.edit_text_item)).setText("Hello");
        assertEquals("Hello", item.getText());

        click(activity.findViewById(R.id.tab_text_font));
        RecyclerView fonts = activity.findViewById(R.id.recycler_font);
        // Sixteen fonts are listed, and the fourth child gives a typeface other than the one the
        // item had.
        assertEquals(16, fonts.getAdapter().getItemCount());
        Typeface before = item.getPaint().getTypeface();
        click(fonts.getChildAt(3));
        assertNotNull(item.getPaint().getTypeface());
        assertNotSame(before, item.getPaint().getTypeface());

        click(activity.findViewById(R.id.tab_text_background));
        // The colour row's first child holds the swatches, and the third is red. A plain colour
        // leaves no shader, while a pattern from the grid sets a BitmapShader on the paint.
        click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.container_color)).getChildAt(0)).getChildAt(2));
        assertEquals(Color.RED, item.getPaint().getColor());
        assertNull(item.getPaint().getShader());
        GridView patterns = activity.findViewById(R.id.grid_view_pattenr);
        click(patterns.getChildAt(5));
        assertTrue(item.getPaint().getShader() instanceof BitmapShader);

        click(activity.findViewById(R.id.tab_text_setting));
        ((SeekBar) activity.findViewById(R.id.seekbar_text_size)).setProgress(100);
        // The slider with this id sets the item's opacity: progress 100 reads back as 125.
        assertEquals(125, item.getOpacity());
        List<Object> shadow = shadowState(item.getPaint());
        ((SeekBar) activity.findViewById(R.id.seekbar_text_stroke)).setProgress(5);
        // Java evaluates the first argument before the assignment in the second, so the old state
        // is compared with the new one, and shadow then holds the new state for the next check.
        assertNotEquals(shadow, shadow = shadowState(item.getPaint()));
        ((SeekBar) activity.findViewById(R.id.seekbar_text_shadow)).setProgress(15);
        assertNotEquals(shadow, shadowState(item.getPaint()));
        // The shadow colour row's fifth swatch sets yellow as the shadow layer colour.
        click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.container_color_shadow)).getChildAt(0)).getChildAt(4));
        assertEquals(Color.YELLOW, item.getPaint().getShadowLayerColor());

        click(activity.findViewById(R.id.tab_text_keyboard));
        click(activity.findViewById(R.id.btn_text));             // a second text; back shows the first panel
        TextItem second = (TextItem) ((CollageView) activity.findViewById(R.id.collage_view)).getCurrentItem();
        // The text is read before back, so the checks show that back left the second item's text
        // and the edit field as they were.
        String secondText = second.getText();
        activity.onBackPressed();
        idle();
        assertEquals(secondText, second.getText());
        assertEquals(secondText, ((EditText) activity.findViewById(R.id.edit_text_item)).getText().toString());
    }

    /** Two texts, the first dragged; taps close and open panels; the save keeps text where shown. */
    @Test
    public void savesTextWhereShown() throws Exception {
        CollageView collage = activity.findViewById(R.id.collage_view);
        FragmentManager fragments = activity.getSupportFragmentManager();
        click(activity.findViewById(R.id.btn_text));
        TextItem first = (TextItem) collage.getCurrentItem();
        ((EditText) activity.findViewById(R.id.edit_text_item)).setText("Hi");
        // x and y are the collage centre, where a new text appears; the drag moves the first text
        // 100 left and 40 up.
        float x = collage.getWidth() / 2f;
        float y = collage.getHeight() / 2f;
        touch(collage, MotionEvent.ACTION_DOWN, x, y);
        touch(collage, MotionEvent.ACTION_MOVE, x - 100, y - 40);
        touch(collage, MotionEvent.ACTION_UP, x - 100, y - 40);
        // The bottom-right corner, 5 pixels in from each edge, where no text lies.
        tap(collage, 2 * x - 5, 2 * y - 5); // an empty spot: the panel closes, nothing is current
        assertNull(fragments.findFragmentById(R.id.add_view_bottom));
        assertNull(collage.getCurrentItem());

        click(activity.findViewById(R.id.btn_text));
        Fragment secondPanel = fragments.findFragmentById(R.id.add_view_bottom);
        // The first text now sits at its dragged place, so the tap aims there.
        tap(collage, x - 100, y - 40); // the second text's panel closes, a panel on the first opens
        assertNotSame(secondPanel, fragments.findFragmentById(R.id.add_view_bottom));
        assertSame(first, collage.getCurrentItem());
        assertEquals("Hi", ((EditText) activity.findViewById(R.id.edit_text_item)).getText().toString());
        long t = SystemClock.uptimeMillis(); // a quick tap on the second text, down and up before the panel closes
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        tap(collage, x, y); // a tap on it then opens its panel
        assertTrue(fragments.findFragmentById(R.id.add_view_bottom) instanceof TextOptionsFragment);
        // The second text added is index 1 of the collage's list.
        assertSame(collage.getListItem().get(1), collage.getCurrentItem());

        RectF[] shown = new RectF[2]; // where the texts were shown, on the picture
        for (int i = 0; i < 2; i++) {
            Bitmap b = collage.getListItem().get(i).getBitmap();
            // Each item's matrix places its bitmap in collage pixels. Scaling by 640 over the
            // collage width then gives picture pixels, with one factor for both axes since the
            // collage keeps the picture's 2:1 aspect.
            Matrix toPicture = new Matrix(collage.getListItem().get(i).getMatrix());
            toPicture.postScale(640f / collage.getWidth(), 640f / collage.getWidth());
            // The bitmap bounds are widened by 1 pixel on each side to cover edge pixels. With a
            // 320-wide collage the factor is 2, so a 100 by 40 bitmap at the origin maps to -2, -2
            // through 202, 82.
            toPicture.mapRect(shown[i] = new RectF(-1, -1, b.getWidth() + 1, b.getHeight() + 1));
        }
        click(activity.findViewById(R.id.blur_save));
        Intent saved = TestSupport.awaitStartedActivity(activity);
        Bitmap out = BitmapFactory.decodeFile(saved.getStringExtra("save.img.path"));
        int inFirst = 0;
        // i walks the 640 by 320 picture row by row, with x as i % 640 and y as i / 640.
        for (int i = 0; i < 640 * 320; i++) { // text there and nowhere else
            if (Color.alpha(out.getPixel(i % 640, i / 640)) != 0) {
                assertTrue(shown[0].contains(i % 640, i / 640) || shown[1].contains(i % 640, i / 640));
                inFirst += shown[0].contains(i % 640, i / 640) ? 1 : 0;
            }
        }
        // More than 500 drawn pixels inside the first rectangle show that the dragged text was
        // saved at its moved place, not just the second text.
        assertTrue(inFirst > 500);
    }

    /**
     * A down and an up at one point, idling after each, so the view handles a full tap before the
     * next step.
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Gathers the shadow radius, offsets and colour plus the mask filter. List.equals then
     * compares them element by element, the mask filter by its own equals, so a change to any one
     * makes the lists unequal.
     */
    private static List<Object> shadowState(Paint paint) {
        return Arrays.<Object>asList(paint.getShadowLayerRadius(), paint.getShadowLayerDx(),
                paint.getShadowLayerDy(), paint.getShadowLayerColor(), paint.getMaskFilter());
    }
}
