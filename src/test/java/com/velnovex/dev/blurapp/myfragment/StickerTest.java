/*
 * Places two stickers from the sticker picker on a white 640x320 picture on the add-view screen,
 * drags the first one, and fades it with the opacity slider. It then checks that the saved PNG
 * keeps the picture's size and draws each sticker where it was shown, scaled from view pixels to
 * picture pixels. Touches go straight to the collage view through touch, which also idles the main
 * looper so posted work runs before the next step. The end checks that adding a text and going
 * back leaves no sticker slider in add_view_bottom.
 */
package com.velnovex.dev.blurapp.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.MainActivity;
import com.velnovex.dev.blurapp.TestSupport;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two stickers placed, one dragged and faded, saved at the picture's size where they were shown. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private MainActivity activity;

    @Test
    public void savesStickersWhereShownAtTheirOpacity() throws Exception {
        Bitmap picture = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // The screen takes its picture from this static slot, so it is filled before the screen is
        // added.
        BitmapHolder.bitmap = picture;
        activity = TestSupport.start();
        // As BlurFragment's done button does, here in content_main.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, AddViewFragmentBlurAppBlurApp.newInstance())
                .addToBackStack(null).commit();
        TestSupport.idle();
        View collage = activity.findViewById(R.id.collage_view);
        View image = activity.findViewById(R.id.image_detail);
        // The collage covers exactly the shown picture, at its aspect.
        assertEquals(image.getWidth(), collage.getWidth());
        assertEquals(image.getHeight(), collage.getHeight());
        assertEquals(2 * collage.getHeight(), collage.getWidth());
        // Maps a view x to a picture x. With a 320-wide collage the ratio is 2, so the dragged
        // centre cx + 60 = 220 lands at picture x 440. The same ratio serves y, since the collage
        // keeps the picture's 2:1 aspect.
        float ratio = 640f / collage.getWidth();
        float cx = collage.getWidth() / 2f;
        float cy = collage.getHeight() / 2f;

        pickSticker(0); // red circle, in the middle
        // Down, move by 60 and up drags the first sticker, placed at the centre, 60 view pixels to
        // the right.
        touch(collage, MotionEvent.ACTION_DOWN, cx, cy);
        touch(collage, MotionEvent.ACTION_MOVE, cx + 60, cy);
        touch(collage, MotionEvent.ACTION_UP, cx + 60, cy);
        touch(collage, MotionEvent.ACTION_DOWN, cx + 60, cy); // a tap opens the opacity slider
        touch(collage, MotionEvent.ACTION_UP, cx + 60, cy);
        SeekBar slider = activity.findViewById(R.id.seekbar_opacity);
        slider.setProgress(75); // opacity 100
        pickSticker(1); // blue square, in the middle

        TestSupport.click(activity.findViewById(R.id.blur_save));
        Intent saved = TestSupport.awaitStartedActivity(activity);
        assertNotNull(saved);
        Bitmap out = BitmapFactory.decodeFile(saved.getStringExtra("save.img.path"));
        assertEquals(640, out.getWidth());
        assertEquals(320, out.getHeight());
        // The blue square was placed last at the centre, so it is drawn on top there and fully
        // opaque.
        assertEquals(0xFF1E88E5, out.getPixel(320, 160));
        int red = out.getPixel((int) ((cx + 60) * ratio), 160);
        // A colour c at alpha a over white gives 255 - (255 - c) * a / 255 per channel. Red 0xE5
        // at 100 gives 255 - 26 * 100 / 255 = 245, and green 0x39 gives 255 - 198 * 100 / 255 =
        // 178, each within 3.
        assertEquals(255 - (255 - 0xE5) * 100 / 255, Color.red(red), 3);
        assertEquals(255 - (255 - 0x39) * 100 / 255, Color.green(red), 3);
        // Sixty picture pixels right of the moved sticker's centre lies outside it, so the white
        // picture shows.
        assertEquals(Color.WHITE, out.getPixel((int) ((cx + 60) * ratio) + 60, 160));

        touch(collage, MotionEvent.ACTION_DOWN, cx, cy); // the blue square's opacity slider
        touch(collage, MotionEvent.ACTION_UP, cx, cy);
        TestSupport.click(activity.findViewById(R.id.btn_text)); // a text, then back: no sticker slider over it
        activity.onBackPressed();
        TestSupport.idle();
        // After back from the text, add_view_bottom stays empty instead of showing the blue
        // square's slider again.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.add_view_bottom));
    }

    /**
     * Opens the picker and takes its root view's first child as the grid. It then clicks the first
     * child of the grid's entry at index.
     */
    private void pickSticker(int index) {
        TestSupport.click(activity.findViewById(R.id.btn_sticker));
        ViewGroup grid = (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_add_view).getView()).getChildAt(0);
        TestSupport.click(((ViewGroup) grid.getChildAt(index)).getChildAt(0));
    }

    /**
     * Builds one event with equal down and event times, sends it through the view's dispatch,
     * returns it to the pool with recycle, then idles. It is package-visible so TextPanelTest can
     * reuse it.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        TestSupport.idle();
    }
}
