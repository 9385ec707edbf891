/*
 * Checks each home button end to end. TestSupport.openEditor grants the permissions, taps the
 * button and answers the picker with a file, and then the fragment in content_main is inspected. A
 * good picture must open that button's editor, and a file that fails to decode must leave
 * content_main empty. A denied permission must hold back the picker, and More must start the store
 * page.
 */
package com.velnovex.dev.blurapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.myfragment.BlurDefaults;
import com.velnovex.dev.blurapp.myfragment.ImageBlurFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The home buttons open the picker, a picked image opens that button's editor; More opens the store. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void squareOpensBlurDefaults() throws Exception {
        assertOpens(R.id.btn_home_camera, BlurDefaults.class);
    }

    @Test
    public void blurOpensBlurFragment() throws Exception {
        assertOpens(R.id.btn_home_blur, BlurFragment.class);
    }

    @Test
    public void pipOpensImageBlurFragment() throws Exception {
        assertOpens(R.id.btn_home_pip, ImageBlurFragment.class);
    }

    /**
     * Uses a 200x100 striped picture, and the exact class is compared, so a subclass would fail.
     */
    private static void assertOpens(int button, Class<?> editor) throws Exception {
        MainActivity activity = TestSupport.openEditor(button, TestSupport.stripes(200, 100));
        assertEquals(editor, activity.getSupportFragmentManager().findFragmentById(R.id.content_main).getClass());
    }

    @Test
    public void aPictureThatFailsToLoadLeavesEachEditorForHome() throws Exception {
        File broken = File.createTempFile("broken", ".png"); // not an image
        for (int button : new int[]{R.id.btn_home_camera, R.id.btn_home_blur, R.id.btn_home_pip}) {
            MainActivity activity = TestSupport.openEditor(button, broken);
            TestSupport.idle();
            // Each button gets a fresh activity, and after the load fails, content_main must hold
            // no fragment.
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_main));
        }
    }

    @Test
    public void withoutPermissionsTheRequestGoesOutAndAGrantOpensThePicker() {
        // No grants here, so the tap asks for permissions instead of opening the picker.
        MainActivity activity = TestSupport.start();
        TestSupport.click(activity.findViewById(R.id.btn_home_blur));
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadow.getNextStartedActivityForResult(); // the permission request itself
        // No picker has started while the request is unanswered.
        assertNull(shadow.getNextStartedActivityForResult());

        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied});
        assertNull(shadow.getNextStartedActivityForResult());
        // Granting the first permission and denying the second is enough to open the picker.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, denied});
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_PICK_IMAGE, picker.requestCode);
        // The picker is a chooser that carries the GET_CONTENT intent in its EXTRA_INTENT.
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void moreOpensTheStorePage() {
        MainActivity activity = TestSupport.start();
        TestSupport.click(activity.findViewById(R.id.btn_home_more));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market: link is built from the package name.
        assertEquals("market://details?id=com.tuandev.blurapp", intent.getDataString());
    }
}
