package com.velnovex.dev.blurapp.entity;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * Screen helpers of the picture-in-picture editor.
 */
public class DisplayUtils {
    /** Redraws the activity's window, after the editor has changed what it shows. */
    public static void refresh(Activity activity) {
        activity.getWindow().getDecorView().invalidate();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
