/*
 * Backs an AbsListView: getView reuses convertView when one is passed, and otherwise builds a 48dp
 * square CENTER_CROP ImageView. It then sets the bitmap for the path through
 * BitmapUtils.loadDrawableBitmap and adds a click handler that reports the path when a listener
 * was given.
 */
package com.velnovex.dev.blurapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velnovex.dev.blurapp.listener.TextListener;
import com.velnovex.dev.blurapp.util.BitmapUtils;

import java.util.List;

/**
 * Grid of pattern images from assets. A tap hands the pattern's asset path to the listener,
 * which fills the text with it.
 */
public class PatternGridAdapter extends BaseAdapter {
    private final List<String> paths;
    private final TextListener listener;

    public PatternGridAdapter(List<String> paths, TextListener listener) {
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a path only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A passed convertView is one this adapter built earlier, so the cast holds and its size
        // and scale type are already set.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(parent.getContext());
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final String path = paths.get(position);
        // The bitmap is decoded anew on each getView call, reused cells included.
        view.setImageBitmap(BitmapUtils.loadDrawableBitmap(parent.getResources(), path));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTextureChanged(path);
                }
            }
        });
        return view;
    }
}
