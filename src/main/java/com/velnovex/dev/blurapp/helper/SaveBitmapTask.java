/*
 * Saves a bitmap off the main thread. onPreExecute shows a progress dialog, doInBackground writes
 * the PNG and returns its path or null, and onPostExecute closes the dialog. The save screen opens
 * only when a path came back.
 */
package com.velnovex.dev.blurapp.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.velnovex.dev.blurapp.SaveActivityBlur;
import com.velnovex.dev.blurapp.customview.dialog.DialogUtils;
import com.tuandev.blurapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the picture to a new PNG file in the pictures folder, then opens the save screen on it.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    private final Bitmap bitmap;
    private final ProgressDialog progressDialog;

    public SaveBitmapTask(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
        // Made here so that onPreExecute and onPostExecute, both run on the main thread, show and
        // dismiss the same dialog.
        progressDialog = DialogUtils.createProgressDialog(activity, activity.getString(R.string.Please));
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    /** The new file's path, or null when it could not be written. */
    @Override
    protected String doInBackground(Void... voids) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        // The result is ignored: if the folder still does not exist, createTempFile throws and the
        // task returns null.
        dir.mkdirs();
        try {
            // createTempFile adds its own unique part between prefix and suffix, so two saves in
            // the same millisecond still get different names.
            File file = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".png", dir);
            // try-with-resources closes the stream even when writing fails.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // With null, onPostExecute only dismisses the dialog and opens no screen.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        progressDialog.dismiss();
        if (path != null) {
            activity.startActivity(new Intent(activity, SaveActivityBlur.class).putExtra("save.img.path", path));
        }
    }
}
