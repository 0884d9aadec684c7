/*
 * Spaces a two-column grid: each cell gets a top gap of space, and the horizontal gap is split so
 * the outer edges get space and the middle gets two halves.
 */
package com.telrivo.zkyp.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridsSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridsSpacesItemDecoration(int space) {
        this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view) + 1;
        //求出recyclerview的宽度
        int width = parent.getWidth();
        int itemwidth =  parent.getChildAt(0).getMeasuredWidth();

        // Index 0 is position 1 (odd): with space 20 it gets left 20 and right 10, while index 1
        // gets left 10 and right 20, so the middle gap is also 20.
        if (position % 2 == 0) {//偶数
            outRect.left = this.space/2;
            outRect.right = this.space;
        } else {//奇数
            outRect.left = this.space;
            outRect.right = this.space/2;
        }
        outRect.bottom = 0;
        outRect.top = this.space;
    }
}
