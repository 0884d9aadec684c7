/*
 * Gives a RecyclerView adapter for lists whose rows all use one layout. It inflates that layout
 * into a QuickViewHolder and passes each row's item and position to the subclass's convert method.
 * The list is kept by reference, so changes made to it later show only after the usual
 * RecyclerView notify calls.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Single-layout RecyclerView adapter over a list; subclasses fill each row in convert().
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickViewHolder> {

    private final Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;

    /**
     * layoutId is the single item layout used for every row. datas may be null, which counts as
     * zero rows.
     */
    public QuickAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent only
        // supplies the layout params.
        return new QuickViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not called to read from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convert(QuickViewHolder holder, T item, int position);
}
