/*
 * Builds each row in code rather than from a layout: onCreateViewHolder makes a bare, centred,
 * white TextView. onBindViewHolder fills it with the item's preview text and a typeface loaded
 * from the item's asset path, and adds a click handler that reports that path when a listener was
 * given.
 */
package com.velnovex.dev.blurapp.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnovex.dev.blurapp.entity.FontItem;
import com.velnovex.dev.blurapp.listener.TextListener;

import java.util.List;

/**
 * One row per font: its preview text drawn in that font. A tap hands the font's asset path to
 * the listener.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FontItem> fonts;
    private final TextListener listener;

    public FontAdapter(List<FontItem> fonts, TextListener listener) {
        this.fonts = fonts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // The height is 40dp in pixels: at density 2.0 the row is 80px tall, and the cast drops
        // any fraction.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FontItem item = fonts.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.previewText);
        // The typeface is read from the assets anew on each bind.
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), item.fontPath));
        // The handler is set again on every bind, so a recycled row reports the font it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFontChanged(item.fontPath);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
