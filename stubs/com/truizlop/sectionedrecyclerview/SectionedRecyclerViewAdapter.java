/* Stand-in for SectionedRecyclerViewAdapter (com.truizlop.sectionedrecyclerview): lays out each
 * section as a header, its items and an optional footer, and maps adapter positions to
 * (section, position in section). The map is rebuilt after each data change. */
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] mSectionForPosition = new int[0];
    private int[] mPositionWithinSection = new int[0];
    private int[] mTypeForPosition = new int[0];
    private boolean mDirty = true;

    public SectionedRecyclerViewAdapter() {
        // The subclass's data is not ready in this constructor, so the map is built on first use.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A change only marks the map stale, and the map is rebuilt on the next count,
                // type or bind call, whereas the real library rebuilds its indices right away in
                // onChanged.
                mDirty = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mDirty = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mDirty = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mDirty = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mDirty = true;
            }
        });
    }

    private void setupPositions() {
        if (!mDirty) {
            return;
        }
        int sections = getSectionCount();
        int count = 0;
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mSectionForPosition = new int[count];
        mPositionWithinSection = new int[count];
        mTypeForPosition = new int[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            index = put(index, s, 0, TYPE_SECTION_HEADER);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                index = put(index, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                index = put(index, s, 0, TYPE_SECTION_FOOTER);
            }
        }
        mDirty = false;
    }

    private int put(int index, int section, int position, int type) {
        mSectionForPosition[index] = section;
        mPositionWithinSection[index] = position;
        mTypeForPosition[index] = type;
        return index + 1;
    }

    @Override
    public int getItemCount() {
        setupPositions();
        return mTypeForPosition.length;
    }

    @Override
    public int getItemViewType(int position) {
        setupPositions();
        // View types are only these three constants; the real library asks overridable per-section
        // methods for header, footer and item types, so a subclass here cannot give the items of
        // one section their own view type.
        return mTypeForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setupPositions();
        int section = mSectionForPosition[position];
        int type = mTypeForPosition[position];
        if (type == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder(holder, section);
        } else if (type == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder(holder, section);
        } else {
            onBindItemViewHolder(holder, section, mPositionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position);
}
