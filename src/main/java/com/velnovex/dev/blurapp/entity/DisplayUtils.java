package com.velnovex.dev.blurapp.entity;

import android.app.Activity;
import android.content.Context;

// SKELETON (J5): to be written
public class DisplayUtils {
    public static void refresh(Activity activity) {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) dp;
    }
}
