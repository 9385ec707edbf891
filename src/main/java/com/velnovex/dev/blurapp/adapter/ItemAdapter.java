/*
 * Builds 56dp square cells with 8dp padding, sized through DisplayUtils.dpToPx. Binding sets the
 * image from the drawable id at that position and adds a click handler that passes the holder's
 * position to ItemListener.onItemSelected.
 */
package com.velnovex.dev.blurapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnovex.dev.blurapp.entity.DisplayUtils;

import java.util.List;

/**
 * A row of thumbnails (drawable ids); a tap hands the tapped position to the listener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private final List<Integer> ids;
    private final ItemListener listener;

    public ItemAdapter(List<Integer> ids, ItemListener listener) {
        this.ids = ids;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = DisplayUtils.dpToPx(parent.getContext(), 56);
        int padding = DisplayUtils.dpToPx(parent.getContext(), 8);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(padding, padding, padding, padding);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(ids.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind, so it stays
                // right after rows move.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    /**
     * Adds nothing of its own; it gives the adapter a concrete holder type, since the base class
     * is abstract.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * index is the tapped thumbnail's position in the ids list the adapter was built with.
     */
    public interface ItemListener {
        void onItemSelected(int index);
    }
}
