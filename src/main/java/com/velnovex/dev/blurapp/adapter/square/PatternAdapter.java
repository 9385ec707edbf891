/*
 * Paints the shared 56dp cell from SquareBackgroundAdapter.createHolder with one of the nine
 * COLORS as its background and leaves its image empty. A tap reports the colour at the holder's
 * current position to the listener given through setListener.
 */
package com.velnovex.dev.blurapp.adapter.square;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** Plain colours for the square's background; a tap hands the colour on. */
public class PatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED,
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    private final Context context;
    private PatternClickListener listener;

    public PatternAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns this for chaining; until it is called, taps are ignored.
     */
    public PatternAdapter setListener(PatternClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PatternClickListener {
        void onPatternClick(int color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SquareBackgroundAdapter.createHolder(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position indexes COLORS directly, because getItemCount is COLORS.length.
        holder.itemView.setBackgroundColor(COLORS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION (-1) comes for a row already removed; COLORS[-1] would throw, so the
                // tap is dropped.
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    listener.onPatternClick(COLORS[pos]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
