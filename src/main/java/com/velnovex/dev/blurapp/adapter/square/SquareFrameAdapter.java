package com.velnovex.dev.blurapp.adapter.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

// SKELETON (J3): to be written
public class SquareFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SquareFrameAdapter(Context context, ArrayList<String> paths) {
    }

    public SquareFrameAdapter setListener(FrameClickListener listener) {
        return this;
    }

    public interface FrameClickListener {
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
