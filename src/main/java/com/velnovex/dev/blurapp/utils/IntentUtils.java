package com.velnovex.dev.blurapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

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

    /** The manifest's FileProvider; its "external" root (res/xml/file_paths.xml) is external storage. */
    private static final String FILE_PROVIDER = "com.tuandev.blurapp.fileprovider";

    /** Sends the image to another app, through the system chooser when chooser is true. */
    public static void shareImage(Activity activity, Uri uri, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(chooser ? Intent.createChooser(intent, "Share image") : intent);
    }

    /**
     * The FileProvider's content Uri for a file: Uri under external storage, named as FileProvider
     * names it (root name, then the path relative to that root). From target SDK 24 on a file: Uri
     * may not be handed to another app.
     */
    public static Uri toShareUri(Uri uri) {
        try {
            String root = Environment.getExternalStorageDirectory().getCanonicalPath();
            String path = new File(uri.getPath()).getCanonicalPath();
            if (!path.startsWith(root + "/")) {
                throw new IllegalArgumentException("Not under external storage: " + path);
            }
            return new Uri.Builder().scheme("content").authority(FILE_PROVIDER)
                    .encodedPath("external/" + Uri.encode(path.substring(root.length() + 1), "/")).build();
        } catch (IOException e) {
            throw new IllegalArgumentException("No path for " + uri, e);
        }
    }
}
