/*
 * Holds one row of QuickAdapter and gives typed, chainable setters over the row's child views, so
 * convert can fill a row in one expression.
 */
package com.telrivo.zkyp.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of QuickAdapter. Child views are looked up by id once and kept.
 */
public class QuickViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child view found for it, so findViewById runs once per id for each
     * row.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public QuickViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The unchecked cast takes its target type from the caller's variable. A view of another type
     * throws ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id not found in the row gives null. Null is not kept as a hit, so that id is looked
        // up again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * Returns this, so calls can be chained, such as setText(a, x).setText(b, y).
     */
    public QuickViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
