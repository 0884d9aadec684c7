/*
 * Base RecyclerView adapter that holds the item list, inflates every row from one layout id and
 * hands each row to convert with its item and position. The list helpers change mDatas directly;
 * only addDatas, clear and add(List) notify the view, so callers of the other helpers must notify
 * it themselves.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected Context mContext;

    public void add(T data) {
        mDatas.add(data);
    }

    public void add(T data , int index) {
        mDatas.add(index , data);
    }

    public void put(int i, T data) {
        mDatas.set(i, data);
    }

    public void set(int i, T data) {
        mDatas.set(i, data);
    }

    //覆盖原有的
    public void addDatas(List<T> datas) {
        // Replaces the list reference rather than copying into it, so later edits by the caller
        // show through.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends one item at a time, then notifies once for the whole batch.
     */
    public void add(List<T> datas) {
        int size = datas.size();
        int i;
        for (i = 0; i < size; i++) {
            mDatas.add(datas.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing on a null list; neither removal helper notifies the view.
     */
    public void del(int position) {
        if (mDatas != null)
            mDatas.remove(position);
    }

    public T get(int i) {
        return mDatas.get(i);
    }

    public List<T> getData() {
        return mDatas;
    }

    public void remove(int position) {
        mDatas.remove(position);
    }

    public BaseCommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(mContext);
        viewHolders = new ArrayList<>();
    }

    /**
     * Each holder created is appended here and never removed.
     */
    protected List<ViewHolder> viewHolders;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
        viewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.updatePosition(position);
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(ViewHolder holder, T t, int position);

}
