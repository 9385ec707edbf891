/*
 * Shows frame icons decoded through BitmapUtils.loadAssetBitmap in the shared 56dp cells of
 * SquareBackgroundAdapter.createHolder. On a tap it reports the asset path at the holder's current
 * position to the FrameClickListener set with setListener.
 */
package com.velnovex.dev.blurapp.adapter.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnovex.dev.blurapp.util.BitmapUtils;

import java.util.ArrayList;

/** A strip of frame icons from the assets; a tap hands the frame's asset path on. */
public class SquareFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> paths;
    private FrameClickListener listener;

    public SquareFrameAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * Returns this so it can be chained after the constructor; while no listener is set, taps do
     * nothing.
     */
    public SquareFrameAdapter setListener(FrameClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FrameClickListener {
        void onFrameClick(String path);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SquareBackgroundAdapter.createHolder(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapUtils.loadAssetBitmap(context, paths.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, so the path
                // matches the row's current place. NO_POSITION (-1) is skipped to keep paths.get
                // in range.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    listener.onFrameClick(paths.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
