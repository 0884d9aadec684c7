package com.telrivo.zkyp.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// 凭证采用grid菜单分线
public class GridsMenuItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridsMenuItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // position从1开始计数
        int position = parent.getChildLayoutPosition(view) + 1;
        int childCount = parent.getAdapter().getItemCount();

        // 结果未使用
        parent.getWidth();
        parent.getChildAt(0).getMeasuredWidth();
        // Assumes two columns, with even 1-based positions on the right. The middle gap is space/2
        // + space/2 = space, matching each outer edge.
        if (position % 2 == 0) {
            outRect.left = space / 2;
            outRect.right = space;

        } else {
            // 左边缘间隔 = 水平间隔
            outRect.left = space;
            outRect.right = outRect.left / 2;
        }

        if (childCount == position || childCount - 1 == position) {
            outRect.top = space;
            outRect.bottom = outRect.top;

        }
        // 第一行图片的上边缘间隔 = 0
        if (position == 1 || position == 2) {
            // Only the first-row items end with top 0 and bottom space. Every other item gets space
            // above, and only the last items also get space below.
            outRect.bottom = space;
            outRect.top = 0;
        } else {
            // 中间图片的上边缘间隔 = 水平间隔的高度
            outRect.bottom = (childCount == position || childCount - 1 == position) ? space : 0;
            outRect.top = space;
        }
    }
}
