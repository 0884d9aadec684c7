/*
 * Gives every cell space above and below, and splits horizontal space by column using a 1-based
 * position modulo colume.
 */
package com.telrivo.zkyp.ui.adapter;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridesSpacingMenuDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private int rows;

    private int colume;

    public GridesSpacingMenuDecoration(int space, int rows, int colume) {
        this.space = space;
        this.rows = rows;
        this.colume = colume;

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // position从1开始计数
        int position = parent.getChildLayoutPosition(view) + 1;

        final int childCount = parent.getChildCount();
        Log.e("tt ", "getItemOffsets = " + position);
        // e.g. with colume 3, positions 1, 4 and 7 get left space and right space/2; 3 and 6 get
        // left space/2 and right space; the rest get space/2 on each side, so inner gaps total
        // space. With colume 1 every cell takes the second case.
        if (position % colume == 1) {
            //第一个
            // 左边缘间隔 = 水平间隔
            outRect.left = space;
            outRect.right = outRect.left / 2;
        } else if (position % colume == 0) {
            outRect.left = space / 2;
            outRect.right = space;
        } else {
            // 整体间隔平分
            outRect.left = space / 2;
            outRect.right = space / 2;
        }

        outRect.top = outRect.bottom = space;
    }
}
