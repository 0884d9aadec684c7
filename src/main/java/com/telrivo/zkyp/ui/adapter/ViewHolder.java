/*
 * Holds one inflated item layout for BaseCommonAdapter, together with a position field that the
 * adapter sets through updatePosition.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseCommonAdapter: one inflated item layout and the position it shows.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private int mPosition;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutId with the parent's layout params but does not attach it, because the
     * RecyclerView adds the row itself.
     */
    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Records the position of the item this row now shows. Only callers that run at bind time keep
     * it current.
     */
    public void updatePosition(int position) {
        mPosition = position;
    }
}
