/*
 * Decodes each asset path through BitmapUtils.loadAssetBitmap into a cell made by createHolder,
 * which PatternAdapter and SquareFrameAdapter also use. The isShow flag, fixed at construction,
 * decides which of the two listeners a tap goes to: PatternSelectListener gets the position, and
 * BackgroundListener gets the path at that position. Both listeners are set together through
 * setListeners. Either may be null, and then the tap does nothing.
 */
package com.velnovex.dev.blurapp.adapter.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnovex.dev.blurapp.util.BitmapUtils;

import java.util.ArrayList;

/**
 * A strip of asset images. With isShow true they are the icons of the background sets and a tap
 * selects a set by its position; otherwise they are a set's images and a tap picks one.
 */
public class SquareBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> paths;
    private final boolean isShow;
    private PatternSelectListener patternListener;
    private BackgroundListener listener;

    public SquareBackgroundAdapter(Context context, ArrayList<String> paths, boolean isShow) {
        this.context = context;
        this.paths = paths;
        this.isShow = isShow;
    }

    /**
     * Returns this for chaining; passing null for one listener leaves the taps of that mode
     * ignored.
     */
    public SquareBackgroundAdapter setListeners(PatternSelectListener patternListener, BackgroundListener listener) {
        this.patternListener = patternListener;
        this.listener = listener;
        return this;
    }

    public interface PatternSelectListener {
        /**
         * id is the adapter position of the tapped icon, an index into the paths list the adapter
         * was given, not a resource id.
         */
        void onPatternSelected(int id);
    }

    public interface BackgroundListener {
        /** path: the asset path of the chosen image. */
        void onBackgroundSelected(String path);
    }

    /** An image cell 56dp square, shared by the square editor's strips. */
    static RecyclerView.ViewHolder createHolder(Context context) {
        ImageView imageView = new ImageView(context);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // The margin is a fourteenth of the size on each side: at density 2, size is 112px and the
        // margin is 8px, that is 4dp.
        params.setMargins(size / 14, size / 14, size / 14, size / 14);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapUtils.loadAssetBitmap(context, paths.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // A click can arrive after the row was removed, when the position is NO_POSITION;
                // returning early keeps paths.get from an out-of-range index.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isShow) {
                    if (patternListener != null) {
                        patternListener.onPatternSelected(pos);
                    }
                } else if (listener != null) {
                    listener.onBackgroundSelected(paths.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
