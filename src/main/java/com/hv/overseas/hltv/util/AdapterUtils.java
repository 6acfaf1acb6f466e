/*
 * Builds RecyclerView adapters that show one layout per item of a caller's list. createAdapter is
 * createAdapterWithClick without a click listener. Each holder is inflated from the layout, and
 * each bind passes the item at that position to the bind callback. RecyclerViewHolder caches the
 * views it is asked for by id. The list is never copied: every count, bind and click reads it
 * again, so changes to it must be followed by a notify call on the adapter.
 */
package com.hv.overseas.hltv.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Builds simple RecyclerView adapters from a list, one item layout and a bind callback. The
 * adapter wraps the given list itself, so later changes to it show after notifyDataSetChanged.
 */
public class AdapterUtils {

    public interface OnItemBindListener<T> {
        void onItemBind(int position, RecyclerViewHolder holder, T data);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    /** A ViewHolder that looks views up by id once and caches them. */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keyed by view id; when a lookup finds nothing, null is cached, so the next call for that
         * id searches the item view again.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: asking for the wrong view type surfaces as a ClassCastException
            // where the caller assigns the result.
            return (V) view;
        }
    }

    public static <T> RecyclerView.Adapter<RecyclerViewHolder> createAdapter(Context context, List<T> list, int layoutId,
                                                                             OnItemBindListener<T> bindListener) {
        return createAdapterWithClick(context, list, layoutId, bindListener, null);
    }

    /**
     * A tap on an item's view calls clickListener with the holder's current position and item.
     */
    public static <T> RecyclerView.Adapter<RecyclerViewHolder> createAdapterWithClick(final Context context, final List<T> list, final int layoutId,
                                                                                      final OnItemBindListener<T> bindListener,
                                                                                      final OnItemClickListener<T> clickListener) {
        return new RecyclerView.Adapter<RecyclerViewHolder>() {
            @NonNull
            @Override
            public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                final RecyclerViewHolder holder = new RecyclerViewHolder(view);
                if (clickListener != null) {
                    // One listener is set per holder when the holder is created, so it reads the
                    // holder's position at tap time rather than fixing the position it had when
                    // created.
                    view.setOnClickListener(v -> {
                        int position = holder.getBindingAdapterPosition();
                        // NO_POSITION appears while the item is being removed or before layout,
                        // and the size check covers a list that shrank before the adapter was
                        // notified.
                        if (position != RecyclerView.NO_POSITION && position < list.size()) {
                            clickListener.onItemClick(position, list.get(position));
                        }
                    });
                }
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                if (bindListener != null) {
                    // The list is read by position without a null check; a null list is never
                    // reached here because getItemCount then reports 0.
                    bindListener.onItemBind(position, holder, list.get(position));
                }
            }

            @Override
            public int getItemCount() {
                // A null list counts as empty, so nothing is bound.
                return list == null ? 0 : list.size();
            }
        };
    }
}
