package com.velnovex.dev.blurapp.adapter.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

// SKELETON (J3): to be written
public class SquareBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SquareBackgroundAdapter(Context context, ArrayList<String> paths, boolean isShow) {
    }

    public SquareBackgroundAdapter setListeners(PatternSelectListener patternListener, BackgroundListener listener) {
        return this;
    }

    public interface PatternSelectListener {
        void onPatternSelected(int id);
    }

    public interface BackgroundListener {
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
