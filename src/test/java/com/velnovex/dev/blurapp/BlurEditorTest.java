/*
 * Drives the blur editor through one long scenario on a 400x300 striped picture. Strokes on the
 * overlay uncover the blurred layer beneath it, the brush and blur panels change stroke width and
 * blur radius, and then zoom, undo, reset, done and exit are checked in turn. Every touch goes to
 * the overlay through touch and event. These share the clock field t and the down time, so each
 * gesture's events carry one down time and rising event times. waitForUnder polls the main looper
 * until a new blurred bitmap reaches the under view.
 */
package com.velnovex.dev.blurapp;

import static com.velnovex.dev.blurapp.TestSupport.click;
import static com.velnovex.dev.blurapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;
import com.velnovex.dev.blurapp.customview.blur.ImageViewDrawAndTouch;
import com.velnovex.dev.blurapp.myfragment.AddViewFragmentBlurAppBlurApp;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The blur editor as a user meets it. In the 320x240 picture the stripes are 8 px: x = 164 is the
 * middle of a black one, x = 172 of a white one.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurEditorTest {
    private MainActivity a;
    /**
     * The blurred layer beneath the overlay; its bitmap object is replaced when the blur radius
     * changes.
     */
    private ImageViewDrawAndTouch under;
    /**
     * The sharp picture that strokes make see-through; its matrix maps bitmap points to touch
     * points.
     */
    private ImageViewDrawAndTouch over;
    /**
     * Event clock: event adds 50 ms per event, and the test skips ahead 1000 or 500 ms between
     * gestures.
     */
    private long t = SystemClock.uptimeMillis();
    private long down;

    @Test
    public void strokesRevealTheBlurAndThePanelsZoomUndoResetDoneAndExitWork() throws Exception {
        // The picture is shown at 320x240, so the 10 px stripes become 8 px: x 164 lies in the
        // black stripe 160–168, and x 172 lies in the white stripe 168–176.
        a = TestSupport.openEditor(R.id.btn_home_blur, TestSupport.stripes(400, 300));
        under = a.findViewById(R.id.blur_image);
        over = a.findViewById(R.id.blur_image_overlay);
        // With null, this only waits until the under view has any drawable.
        Bitmap blurred = waitForUnder(null);
        // shown sharp; the layer under it is blurred grey at radius 70
        assertEquals(Color.BLACK, bitmap(over).getPixel(164, 100));
        assertTrue(grey(blurred.getPixel(164, 100)) && grey(blurred.getPixel(172, 100)));

        stroke(60);
        // band(60) scans rows 0..119, and the default brush must clear between 16 and 49 of them.
        int thin = band(60);
        assertTrue(thin > 15 && thin < 50);
        // Row 110, 50 rows below the stroke, stays fully opaque.
        assertEquals(255, Color.alpha(bitmap(over).getPixel(164, 110)));
        click(a.findViewById(R.id.btn_brush));
        // The brush slider at 80% must widen the next stroke by more than 30 rows.
        slide(R.id.seekbar_options, 80);
        click(a.findViewById(R.id.btn_close_options));
        assertNull(panel());
        stroke(170);
        assertTrue(band(170) > thin + 30);

        // Done puts the composed picture in BitmapHolder.bitmap: both stroked rows show blur, and
        // row 100 between them keeps the sharp black.
        click(a.findViewById(R.id.blur_done));
        Bitmap result = BitmapHolder.bitmap;
        assertTrue(grey(result.getPixel(164, 60)) && grey(result.getPixel(172, 170)));
        assertEquals(Color.BLACK, result.getPixel(164, 100));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_blur)
                instanceof AddViewFragmentBlurAppBlurApp);
        a.getSupportFragmentManager().popBackStack();
        idle();

        click(a.findViewById(R.id.btn_blur));
        // A blur of 2% gives a small radius, and the new under bitmap keeps the stripes nearly
        // black and white.
        slide(R.id.seekbar_options, 2);
        Bitmap sharper = waitForUnder(blurred);
        assertTrue(Color.red(sharper.getPixel(164, 100)) < 60 && Color.red(sharper.getPixel(172, 100)) > 195);
        click(a.findViewById(R.id.btn_close_options));

        click(a.findViewById(R.id.btn_zoom));
        // A pinch: pointer 1's index is shifted into the action, and the fingers spread from 60
        // and 260 to 0 and 320, so their distance goes from 200 to 320.
        touch(MotionEvent.ACTION_DOWN, 60, 130);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 130, 260, 130);
        for (int s = 20; s <= 60; s += 20) {
            touch(MotionEvent.ACTION_MOVE, 60 - s, 130, 260 + s, 130);
        }
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 130, 320, 130);
        touch(MotionEvent.ACTION_UP, 0, 130);
        float[] zoomed = values(under);
        // A second later, a one-finger drag from x 160 to 100 pans the zoomed picture left by 60
        // px.
        t += 1000;
        for (int x = 160; x >= 100; x -= 20) {
            touch(x == 160 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 130);
        }
        // The last move repeats x 100 half a second later, so the finger is still when it lifts.
        t += 500;
        touch(MotionEvent.ACTION_MOVE, 100, 130);
        touch(MotionEvent.ACTION_UP, 100, 130);
        idle();
        assertTrue(zoomed[Matrix.MSCALE_X] > 1.2f && values(under)[Matrix.MTRANS_X] < zoomed[Matrix.MTRANS_X] - 30);
        // The under and overlay matrices must stay equal so that strokes line up with the blurred
        // layer.
        assertTrue(Arrays.equals(values(under), values(over)));

        float[] before = values(under);
        click(a.findViewById(R.id.btn_undo));
        // the strokes are kept in the overlay, the sharp picture is under it, and the zoom stays
        assertTrue(grey(bitmap(over).getPixel(164, 60)));
        assertEquals(Color.BLACK, bitmap(under).getPixel(164, 60));
        assertTrue(Arrays.equals(before, values(over)));

        click(a.findViewById(R.id.btn_reset));
        // Reset asks first, and the positive button confirms it.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, bitmap(over).getPixel(164, 60));
        // Reset keeps the very same low-radius bitmap object under the overlay.
        assertEquals(sharper, bitmap(under));
        stroke(200);
        assertTrue(Arrays.equals(values(under), values(over)));

        click(a.findViewById(R.id.btn_brush));
        // Back with the brush panel open closes only the panel.
        a.onBackPressed();
        idle();
        assertNull(panel());
        click(a.findViewById(R.id.blur_exit));
        // button1 is the positive button, and confirming removes the editor from content_main.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.content_main));
    }

    /**
     * Polls up to 500 times at 20 ms (about 10 s), idling the main looper so posted results reach
     * the view, until the under bitmap differs from old; on a timeout, assertNotSame fails.
     */
    private Bitmap waitForUnder(Bitmap old) throws InterruptedException {
        for (int i = 0; i < 500 && (under.getDrawable() == null || bitmap(under) == old); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotSame(old, bitmap(under));
        return bitmap(under);
    }

    private Object panel() {
        return a.getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
    }

    /**
     * Assumes a FastBitmapDrawable; any other drawable throws ClassCastException.
     */
    private static Bitmap bitmap(ImageViewDrawAndTouch view) {
        return ((FastBitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static float[] values(ImageViewDrawAndTouch view) {
        return ImageViewDrawAndTouch.getMatrixValues(view.getImageViewMatrix());
    }

    /**
     * Red strictly between 60 and 195 is neither a black nor a white stripe, as a blur mixes them.
     */
    private static boolean grey(int color) {
        return Color.red(color) > 60 && Color.red(color) < 195;
    }

    /** A finger stroke across the picture at bitmap row y. */
    private void stroke(float y) {
        // Fifteen points from x 20 to 300: the first is ACTION_DOWN, the last ACTION_UP.
        for (int x = 20; x <= 300; x += 20) {
            float[] p = {x, y};
            // Mapping through the overlay matrix keeps the stroke on the same bitmap row under any
            // zoom.
            over.getImageViewMatrix().mapPoints(p);
            touch(x == 20 ? MotionEvent.ACTION_DOWN : x == 300 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
        idle();
    }

    /** How many rows around y the strokes made see-through in the overlay's column 164. */
    private int band(int y) {
        int rows = 0;
        // The window runs from y-60 to y+59, clamped to the 240 rows: band(200) scans rows
        // 140..239.
        for (int r = Math.max(0, y - 60); r < Math.min(240, y + 60); r++) {
            rows += Color.alpha(bitmap(over).getPixel(164, r)) < 128 ? 1 : 0;
        }
        return rows;
    }

    private void slide(int seekBarId, int progress) {
        View bar = a.findViewById(seekBarId);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The tap lands at a fraction of the track between the paddings: progress 80 on a 500 px
        // track is 400 px past the left padding.
        float x = bar.getPaddingLeft() + width * progress / 100f;
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f));
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, bar.getHeight() / 2f));
        idle();
    }

    private void touch(int action, float... xy) {
        over.dispatchTouchEvent(event(action, xy));
    }

    private MotionEvent event(int action, float... xy) {
        // xy holds one x,y pair per pointer, and pointer ids run 0..n-1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        t += 50;
        // Later events of a gesture keep the down time of its ACTION_DOWN.
        down = action == MotionEvent.ACTION_DOWN ? t : down;
        // The trailing arguments are meta state, button state, x and y precision of 1, then device
        // id, edge flags, source and flags.
        return MotionEvent.obtain(down, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
