package com.velnovex.dev.blurapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    /** Opens the system picker for one image; the result comes back under requestCode. */
    public static void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
    }

    /** Opens this app's page in the store app, or in a browser where no store app is installed. */
    public static void openStore(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    // TODO(J9): shareImage(Activity, Uri, boolean) and toShareUri(Uri)
    public static void shareImage(Activity activity, Uri uri, boolean chooser) {
    }

    public static Uri toShareUri(Uri uri) {
        return uri;
    }
}
