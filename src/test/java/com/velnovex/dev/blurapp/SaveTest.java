/*
 * Follows a picture from the blur editor to the saved file and the save screen. Done opens the
 * sticker screen, and two saves must write two distinct files. The first file is decoded and
 * compared with BitmapHolder.bitmap. SaveActivityBlur is then built from each save's intent to
 * check share, home and back, and save waits for the background write through
 * TestSupport.awaitStartedActivity.
 */
package com.velnovex.dev.blurapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Save on the sticker and text screen writes the picture and opens the save screen. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    @Test
    public void saveWritesTheEditedPictureAndTheSaveScreenSharesAndLeaves() throws Exception {
        // As on Android (Robolectric keeps them apart), the pictures folder is under external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainActivity home = TestSupport.openEditor(R.id.btn_home_blur, TestSupport.stripes(200, 100));
        ImageView blurImage = home.findViewById(R.id.blur_image);
        // Waits up to 500 × 20 ms for the blurred picture before pressing done.
        for (int i = 0; i < 500 && blurImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        TestSupport.click(home.findViewById(R.id.blur_done));

        Intent first = save(home);
        Intent second = save(home);
        assertEquals(SaveActivityBlur.class.getName(), first.getComponent().getClassName());
        String path = first.getStringExtra("save.img.path");
        String path2 = second.getStringExtra("save.img.path");
        // Two saves in a row must not reuse one file.
        assertNotEquals(path, path2);
        assertTrue(new File(path2).isFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertTrue(saved.sameAs(BitmapHolder.bitmap));
        // The saved file keeps the full 200x100 size: x 5 is in the first black stripe (0–9), and
        // x 15 is in the white one (10–19).
        assertEquals(Color.BLACK, saved.getPixel(5, 50));
        assertEquals(Color.WHITE, saved.getPixel(15, 50));

        // The save screen gets the file through the save.img.path extra.
        SaveActivityBlur screen = Robolectric.buildActivity(SaveActivityBlur.class, first).setup().get();
        ImageView detail = screen.findViewById(R.id.detail_image);
        assertTrue(((BitmapDrawable) detail.getDrawable()).getBitmap().sameAs(saved));
        assertTrue(((TextView) screen.findViewById(R.id.tv_path)).getText().toString().endsWith(path));

        TestSupport.click(screen.findViewById(R.id.img_share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps an ACTION_SEND whose read grant lets the receiving app open the
        // content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be the FileProvider's content Uri for the saved file under the
        // manifest's authority, not a file: Uri.
        assertEquals(FileProvider.getUriForFile(screen, "com.tuandev.blurapp.fileprovider", new File(path)), uri);
        // Reading the Uri back through the content resolver must give the same picture.
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            assertTrue(BitmapFactory.decodeStream(in).sameAs(saved));
        }

        TestSupport.click(screen.findViewById(R.id.btn_home));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Home restarts MainActivity in a fresh task with exactly these two flags and finishes the
        // save screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(screen.isFinishing());

        SaveActivityBlur other = Robolectric.buildActivity(SaveActivityBlur.class, second).setup().get();
        // Back on the second save screen finishes it.
        TestSupport.click(other.findViewById(R.id.btn_back_save));
        assertTrue(other.isFinishing());
    }

    /** Taps save and waits for the save task to open the save screen. */
    private static Intent save(MainActivity home) throws InterruptedException {
        TestSupport.click(home.findViewById(R.id.blur_save));
        return TestSupport.awaitStartedActivity(home);
    }
}
