package com.velnovex.dev.blurapp.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

// SKELETON (J9): to be written
public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
    public SaveBitmapTask(Activity activity, Bitmap bitmap) {
    }

    @Override
    protected String doInBackground(Void... voids) {
        return null;
    }
}
