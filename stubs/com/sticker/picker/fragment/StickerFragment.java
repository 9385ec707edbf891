// Stand-in for the sticker picker library's fragment (the library is not on Maven Central): lists
// the images in the assets folder "sticker" in a grid; a tap hands the chosen image's asset path.
package com.sticker.picker.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sticker.picker.fragment.listener.StickerEvents;

import java.io.IOException;
import java.io.InputStream;

public class StickerFragment extends Fragment {
    private static final String FOLDER = "sticker";
    private StickerEvents.StickerListener listener;
    private int columns;

    public static StickerFragment newInstance(StickerEvents.StickerListener listener, int columns) {
        StickerFragment fragment = new StickerFragment();
        fragment.listener = listener;
        fragment.columns = Math.max(columns, 1);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        String[] names;
        try {
            names = context.getAssets().list(FOLDER);
        } catch (IOException e) {
            names = new String[0];
        }
        for (int i = 0; i < names.length; i++) {
            final String path = FOLDER + "/" + names[i];
            ImageView image = new ImageView(context);
            try (InputStream in = context.getAssets().open(path)) {
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                continue;
            }
            image.setPadding(size / 8, size / 8, size / 8, size / 8);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStickerPicked(path);
                    }
                }
            });
            if (row == null || row.getChildCount() == columns) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            row.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        ScrollView root = new ScrollView(context);
        root.setBackgroundColor(Color.DKGRAY);
        root.setClickable(true);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(grid);
        return root;
    }
}
