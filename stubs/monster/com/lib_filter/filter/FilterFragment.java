/*
 * Stand-in for the photo filter library's filter screen (the library is not rebuilt here). It
 * shows the picture with a few colour filters computed with ColorMatrix; a tap on one hands the
 * filtered picture to the listener and leaves the screen.
 */
package monster.com.lib_filter.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FilterFragment extends Fragment {
    static final String[] NAMES = {"Original", "Grey", "Sepia", "Invert"};

    private Bitmap bitmap;
    private Bitmap thumbnail;
    private OnFilterListener listener;

    /** thumbnail: a small copy for the previews; null makes one from bitmap. */
    public static FilterFragment newInstance(Bitmap bitmap, Bitmap thumbnail, OnFilterListener listener) {
        FilterFragment fragment = new FilterFragment();
        fragment.bitmap = bitmap;
        fragment.thumbnail = thumbnail;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.DKGRAY);
        root.setClickable(true);
        ImageView picture = new ImageView(getContext());
        picture.setImageBitmap(bitmap);
        root.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (thumbnail == null) {
            float scale = 96f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            thumbnail = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < NAMES.length; i++) {
            final int filter = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView preview = new ImageView(getContext());
            preview.setImageBitmap(apply(thumbnail, filter));
            cell.addView(preview);
            TextView name = new TextView(getContext());
            name.setText(NAMES[i]);
            name.setTextColor(Color.WHITE);
            cell.addView(name);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFilterResult(apply(bitmap, filter));
                    getFragmentManager().popBackStack();
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        return root;
    }

    /** A new bitmap: source drawn through filter number filter of NAMES. */
    static Bitmap apply(Bitmap source, int filter) {
        ColorMatrix matrix = new ColorMatrix();
        if (filter == 1) {
            matrix.setSaturation(0);
        } else if (filter == 2) {
            matrix.setSaturation(0);
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1f, 0.85f, 0.65f, 1f);
            matrix.postConcat(tint);
        } else if (filter == 3) {
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public interface OnFilterListener {
        void onFilterResult(Bitmap bitmap);
    }
}
