/*
 * Checks the Pip editor by drawing its picture view into a 320x470 bitmap. Pixels are read at
 * shade coordinates, 0 to 100 across the square, which px and py turn into screen pixels. The
 * tests cover the default and round frames, replacing the foreground and background, the saved
 * square, dragging the photo and leaving. The static helpers are shared with FilterTest:
 * chooseOption answers a replace or filter dialog, pickFile answers the picker that follows with a
 * file: Uri, and pick writes a solid-colour PNG first.
 */
package com.velnovex.dev.blurapp.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.MainActivity;
import com.velnovex.dev.blurapp.TestSupport;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Pip on the default 320x470 mdpi screen: the square is 320 px wide at y 97, 3.2 px per shade pixel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipEditorTest {
    /**
     * Screen pixels per shade pixel, since 100 shade pixels span the 320 px width.
     */
    static final float S = 3.2f;
    /**
     * The screen y of the square's top edge; the square ends at 97 + 320 = 417.
     */
    static final int TOP = 97;

    @Test
    public void framesReplaceAndSave() throws Exception {
        MainActivity activity = TestSupport.openEditor(R.id.btn_home_pip, TestSupport.stripes(400, 300));
        Bitmap screen = draw(activity);
        // Shade 35 to 65 on row 50 is screen x 112 to 207 at y 257.
        assertStripes(screen, 35, 65, 50);                        // the photo in the square mask
        assertCentred(screen);
        assertColor(0xFFFF8800, screen, 17, 50);                  // the orange frame around it
        // Shade (5,5) is screen (16,113), outside the mask.
        int blur = screen.getPixel(px(5), py(5));                 // the blurred photo behind
        assertTrue(Color.red(blur) > 60 && Color.red(blur) < 200);

        TestSupport.click(activity.findViewById(R.id.btn_sub_pip));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.item_list);
        TestSupport.click(list.getChildAt(1));                    // the round frame
        screen = draw(activity);
        assertColor(0xFF00AACC, screen, 12, 50);
        assertStripes(screen, 20, 40, 50);                        // the photo now reaches here
        assertCentred(screen);

        pick(activity, R.id.btn_replace, 0, Color.RED);
        pick(activity, R.id.btn_replace, 1, Color.BLUE);
        File broken = File.createTempFile("broken", ".png");    // not an image: both stay
        // The broken picks come after the solid ones, so a failed load must leave red and blue in
        // place.
        pickFile(activity, R.id.btn_replace, 0, broken);
        pickFile(activity, R.id.btn_replace, 1, broken);
        screen = draw(activity);
        assertColor(Color.RED, screen, 50, 50);
        assertColor(Color.BLUE, screen, 5, 5);

        TestSupport.click(activity.findViewById(R.id.btn_pip_save));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_pip)
                instanceof AddViewFragmentBlurAppBlurApp);
        Bitmap saved = BitmapHolder.bitmap;
        // The save is square, and k scales shade coordinates onto it: a 1000 px save gives k = 10,
        // which puts shade (50,50) at (500,500).
        assertEquals(saved.getWidth(), saved.getHeight());
        float k = saved.getWidth() / 100f;
        assertEquals(Color.RED, saved.getPixel((int) (50 * k), (int) (50 * k)));
        assertEquals(Color.BLUE, saved.getPixel((int) (5 * k), (int) (5 * k)));
    }

    @Test
    public void dragMovesThePhotoButKeepsTheMaskCovered() throws Exception {
        MainActivity activity = TestSupport.openEditor(R.id.btn_home_pip, TestSupport.stripes(400, 300));
        View canvas = canvasView(activity);
        Bitmap before = draw(activity);
        // A 4 px drag to the right must move every pixel on row 50 between screen x 80 and 239 by
        // exactly 4 px.
        drag(canvas, 4);
        Bitmap after = draw(activity);
        for (int x = px(25); x < px(75); x++) {
            assertEquals(before.getPixel(x, py(50)), after.getPixel(x + 4, py(50)));
        }
        drag(canvas, 300);                                        // far past the photo's edge
        // The mask's left edge at shade 20–24 is screen x 64 to 76.
        assertStripes(draw(activity), 20, 24, 50);                // the mask's left edge still shows it
    }

    @Test
    public void exitAsksAndYesGoesHome() throws Exception {
        MainActivity activity = TestSupport.openEditor(R.id.btn_home_pip, TestSupport.stripes(400, 300));
        TestSupport.click(activity.findViewById(R.id.btn_pip_exit));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_main));
    }

    static int px(float shadeX) {
        // For example, px(50) = 160 and py(50) = 97 + 160 = 257.
        return (int) (shadeX * S);
    }

    static int py(float shadeY) {
        return TOP + (int) (shadeY * S);
    }

    static View canvasView(Activity activity) {
        // The picture view is the first child of container_pip.
        return ((ViewGroup) activity.findViewById(R.id.container_pip)).getChildAt(0);
    }

    /** The picture view drawn on its own, in screen pixels. */
    static Bitmap draw(Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        canvasView(activity).draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Crisp black and white stripes between shade x0 and x1 on row y. */
    static void assertStripes(Bitmap screen, float x0, float x1, float y) {
        // A minimum red under 40 together with a maximum over 215 means both a dark and a light
        // stripe are present without blur.
        int min = 255, max = 0;
        for (int x = px(x0); x < px(x1); x++) {
            int red = Color.red(screen.getPixel(x, py(y)));
            min = Math.min(min, red);
            max = Math.max(max, red);
        }
        assertTrue(min + " " + max, min < 40 && max > 215);
    }

    /** The photo's middle, where a black stripe starts after a white one, at the frame's middle. */
    static void assertCentred(Bitmap screen) {
        // Shade 49 and 51 are screen x 156 and 163, on either side of the photo's middle.
        assertColor(Color.WHITE, screen, 49, 50);
        assertColor(Color.BLACK, screen, 51, 50);
    }

    static void assertColor(int color, Bitmap screen, float x, float y) {
        // Colours are compared as hex strings, so a failure shows readable ARGB values.
        assertEquals(Integer.toHexString(color), Integer.toHexString(screen.getPixel(px(x), py(y))));
    }

    /** Picks option in a replace or filter dialog opened by button. */
    static void chooseOption(Activity activity, int button, int option) {
        TestSupport.click(activity.findViewById(button));
        ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks list position option with a null view, and the same number is passed as the id.
        options.performItemClick(null, option, option);
        TestSupport.idle();
    }

    static void pick(Activity activity, int button, int option, int color) throws Exception {
        // A 200x100 picture of one colour, written as a temp PNG.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("solid", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickFile(activity, button, option, file);
    }

    static void pickFile(Activity activity, int button, int option, File file) {
        chooseOption(activity, button, option);
        // The option starts a picker for a result, which is answered at once with the file.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.idle();
    }

    static void drag(View view, float dx) {
        // Puts a finger down at the square's centre (160,257), moves it by dx 10 ms later and
        // lifts it 10 ms after that, all with the same down time.
        long t = SystemClock.uptimeMillis();
        float x = px(50), y = py(50);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
