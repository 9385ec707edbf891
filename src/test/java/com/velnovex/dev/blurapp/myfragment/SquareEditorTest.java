/*
 * Drives the square editor end to end on a 360x640dp xhdpi screen. A 400x300 striped photo is
 * opened through TestSupport.openEditor, checked in the 400x400 square preview, then put through
 * the blur, background, frame and save panels in turn, with the preview's pixels read after each
 * step. The helpers find views by id in activity, so it must be set before any of them runs. The
 * test ends by backing out through the editor's confirm dialog to the home screen.
 */
package com.velnovex.dev.blurapp.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.MainActivity;
import com.velnovex.dev.blurapp.SaveActivityBlur;
import com.velnovex.dev.blurapp.TestSupport;
import com.velnovex.dev.blurapp.util.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The square editor from the home Square button: panels, back, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SquareEditorTest {
    private MainActivity activity;

    /**
     * Looks the drawable up anew on each call, so after any change it returns the bitmap shown at
     * that moment; the view must hold a BitmapDrawable or the cast fails.
     */
    private Bitmap square() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_square)).getDrawable()).getBitmap();
    }

    /** Brightness range along a row of the margin above the photo. */
    private int marginContrast() {
        // Scans x 0 to 399 on row 20, which lies in the margin above the photo, using the green
        // channel as grey. For example, a blurred band of black and white stripes stays near one
        // grey and gives a small range, while sharp stripes give up to 255.
        int min = 255, max = 0;
        for (int x = 0; x < 400; x++) {
            int grey = Color.green(square().getPixel(x, 20));
            min = Math.min(min, grey);
            max = Math.max(max, grey);
        }
        return max - min;
    }

    private void click(int id) {
        TestSupport.click(activity.findViewById(id));
    }

    /**
     * The list must already have bound a holder at that position, since
     * findViewHolderForAdapterPosition gives null otherwise.
     */
    private void tap(int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        TestSupport.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void squareEditor() throws Exception {
        // A static value the editor starts its blur from. It is set before opening so the first
        // render uses 50, and the slider later writes 0 back here.
        BlurDefaults.blurProgress = 50;
        activity = TestSupport.openEditor(R.id.btn_home_camera, TestSupport.stripes(400, 300));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof BlurDefaults);
        // The 400x300 photo sits in a square with side 400. On row 200, x 5 and x 15 fall on a
        // black and a white stripe. At blur 50 the margin row is nearly one grey, about 128 give
        // or take 50, which is the mix of black and white.
        Bitmap shown = square();
        assertEquals(400, shown.getHeight());
        assertEquals(Color.BLACK, shown.getPixel(5, 200));
        assertEquals(Color.WHITE, shown.getPixel(15, 200));
        assertTrue(marginContrast() < 50);
        assertEquals(128, Color.green(shown.getPixel(200, 20)), 50);

        click(R.id.btn_square_blur);
        SeekBar slider = (SeekBar) activity.findViewById(R.id.square_blur_seekbar);
        // setProgress alone does not end a drag, so the stop-tracking callback is called by hand;
        // that is where the editor applies the value. At 0 the margin shows the stripes sharply,
        // with a range above 100.
        slider.setProgress(0);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(0, BlurDefaults.blurProgress);
        assertTrue(marginContrast() > 100);
        // Kept so that returning to the blur panel's preview can be checked against it.
        int blurred = square().getPixel(200, 20);

        // A set's image, then back to the icons, whose first offers plain colours.
        click(R.id.btn_square_background);
        tap(R.id.recycler_square_bg, 1);
        tap(R.id.recycler_square_bg, 0);
        // The margin pixel must equal the pattern asset's pixel at (32, 32).
        assertEquals(BitmapUtils.loadAssetBitmap(activity, "pattern/ic_bag_1.jpg").getPixel(32, 32), square().getPixel(200, 20));
        // Back returns from the set's images to the icons; idle runs the posted fragment work
        // before the next tap.
        activity.onBackPressed();
        TestSupport.idle();
        tap(R.id.recycler_square_bg, 0);
        tap(R.id.recycler_square_bg, 1);
        // In the plain colours, position 1 paints the margin black.
        assertEquals(Color.BLACK, square().getPixel(200, 20));

        click(R.id.btn_square_blur);
        // Tapping the preview in the blur panel brings back the blurred-photo background kept
        // above.
        click(R.id.img_square_preview);
        assertEquals(blurred, square().getPixel(200, 20));

        click(R.id.btn_square_frame);
        tap(R.id.recycler_square_frame, 0);
        // The frame's colour is taken from its icon's left edge at mid height. In the result it
        // covers x 1 on row 200, while x 195, inside the photo, still shows a white stripe.
        int frame = BitmapUtils.loadAssetBitmap(activity, "square_frame/icon/ic_border_0.png").getPixel(0, 32);
        assertEquals(frame, square().getPixel(1, 200));
        assertEquals(Color.WHITE, square().getPixel(195, 200));

        // Saving starts SaveActivityBlur with the PNG's path in the extra save.img.path, and the
        // file keeps the 400 by 400 size of the square.
        click(R.id.btn_square_save);
        Intent saved = TestSupport.awaitStartedActivity(activity);
        assertEquals(SaveActivityBlur.class.getName(), saved.getComponent().getClassName());
        Bitmap png = BitmapFactory.decodeFile(saved.getStringExtra("save.img.path"));
        assertEquals(400, png.getWidth());
        assertEquals(400, png.getHeight());

        // The first back only closes the frame panel. The second opens a dialog, whose positive
        // button empties content_main and shows the home screen again.
        activity.onBackPressed();
        TestSupport.idle();
        assertNull(activity.findViewById(R.id.recycler_square_frame));
        activity.onBackPressed();
        TestSupport.idle();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_main));
        assertNotNull(activity.findViewById(R.id.btn_home_camera));
    }
}
