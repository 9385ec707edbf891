/*
 * Runs the Pip editor's filter flow with native graphics, so the pixel colours are real. First the
 * background is replaced with blue. Then each choose call opens the filter dialog for one layer,
 * taps a filter in FilterFragment and checks that the editor comes back. Pixels are read through
 * PipEditorTest's draw and shade coordinates.
 */
package com.velnovex.dev.blurapp.myfragment;

import static com.velnovex.dev.blurapp.myfragment.PipEditorTest.chooseOption;
import static com.velnovex.dev.blurapp.myfragment.PipEditorTest.draw;
import static com.velnovex.dev.blurapp.myfragment.PipEditorTest.px;
import static com.velnovex.dev.blurapp.myfragment.PipEditorTest.py;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.MainActivity;
import com.velnovex.dev.blurapp.TestSupport;

import monster.com.lib_filter.filter.FilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Pip editor's filter button: the chosen filter shows on the chosen layer back in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    @Test
    public void filterForegroundThenBackground() throws Exception {
        MainActivity activity = TestSupport.openEditor(R.id.btn_home_pip, TestSupport.stripes(400, 300));
        // Option 1 of the replace dialog is the background layer.
        PipEditorTest.pick(activity, R.id.btn_replace, 1, Color.BLUE);

        choose(activity, 0, 2);                                   // foreground, sepia
        Bitmap screen = draw(activity);
        assertSepiaStripes(screen);
        assertEquals(Color.BLUE, screen.getPixel(px(5), py(5)));  // the background is kept

        choose(activity, 1, 3);                                   // background, invert
        screen = draw(activity);
        // Inverting blue 0xFF0000FF gives yellow 0xFFFFFF00 behind the photo, while the foreground
        // keeps its sepia.
        assertEquals(Color.YELLOW, screen.getPixel(px(5), py(5)));
        assertSepiaStripes(screen);
    }

    /** White stripes turned sepia in the mask. */
    private static void assertSepiaStripes(Bitmap screen) {
        // Shade x 30 to 70 is screen x 96 to 223 on row py(50) = 257: somewhere along it red must
        // be near full while blue stays under 180.
        int maxRed = 0, maxBlue = 0;
        for (int x = px(30); x < px(70); x++) {
            maxRed = Math.max(maxRed, Color.red(screen.getPixel(x, py(50))));
            maxBlue = Math.max(maxBlue, Color.blue(screen.getPixel(x, py(50))));
        }
        assertTrue(maxRed + " " + maxBlue, maxRed > 245 && maxBlue < 180);
    }

    private static void choose(MainActivity activity, int layer, int filter) {
        chooseOption(activity, R.id.btn_pip_filter, layer);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(shown instanceof FilterFragment);
        // The second child of the fragment's root holds the filter entries in order, and filter
        // indexes into it.
        ViewGroup filters = (ViewGroup) ((ViewGroup) shown.getView()).getChildAt(1);
        TestSupport.click(filters.getChildAt(filter));
        // Tapping a filter closes FilterFragment and returns to ImageBlurFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ImageBlurFragment);
    }
}
