package com.velnovex.dev.blurapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velnovex.dev.blurapp.entity.FontItem;
import com.velnovex.dev.blurapp.listener.TextListener;

import java.util.List;

// SKELETON (J8): to be written
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FontAdapter(List<FontItem> fonts, TextListener listener) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
