package com.velnovex.dev.blurapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnovex.dev.blurapp.listener.TextListener;

import java.util.List;

// SKELETON (J8): to be written
public class PatternGridAdapter extends BaseAdapter {
    public PatternGridAdapter(List<String> paths, TextListener listener) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
