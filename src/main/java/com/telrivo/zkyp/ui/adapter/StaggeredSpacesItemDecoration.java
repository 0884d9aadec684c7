package com.telrivo.zkyp.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Made for two columns. Each item gives half the spacing to the inner side, so the middle gap
 * equals the outer edges. Example with space 20: the left item gets 20 left and 10 right, the
 * right item 10 left and 20 right.
 */
public class StaggeredSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public StaggeredSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the item's span index; with other layout managers, adds 1 to make
        // the position 1-based, so odd positions are left-column items and even positions are
        // right-column items.
        int position = parent.getChildLayoutPosition(view) + 1;
        int width = parent.getWidth();
        int childWidth = parent.getChildAt(0).getMeasuredWidth();
        boolean rightColumn = view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 1
                : position%2==0;
        if(rightColumn){
            outRect.left = space/2;
            outRect.right = space;
        }else{
            outRect.left = space;
            outRect.right = space/2;
        }
        // Space goes above every row, including the first, and none goes below the last.
        outRect.bottom = 0;
        outRect.top = space;
    }
}
