/*
 * Reserves grid spacing around each cell: leftRight between and outside columns, topBottom between
 * and outside rows, spread across spans so columns stay equal width. The parent must use a
 * GridLayoutManager because of the cast, and nothing is drawn.
 */
package com.telrivo.zkyp.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线(仅供参考)
 */
public class GridsDecoration extends RecyclerView.ItemDecoration {


    //设置间隔大小，px
    private int leftRight;
    private int topBottom;

    public GridsDecoration(int spaceh, int spacev) {
        this.leftRight = spaceh;
        this.topBottom = spacev;

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridManager = ((GridLayoutManager) parent.getLayoutManager());
        //这里做了简单的判断，注意
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int pos = parent.getChildAdapterPosition(view);//这里获取的pos并不一定准确(child动画状态变化时候)
        int spanCount = gridManager.getSpanCount();

        if (gridManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Only span group 0 gets top spacing; every cell gets bottom spacing, so each row
            // boundary gets topBottom once.
            if (gridManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) == 0)//第一行
                outRect.top = topBottom;
            outRect.bottom = topBottom;//item之间的上下间隔
            //由于二者同向的间隔都一样,那么可以算出需要处理的具体大小(可能需要根据上面的是否是第一行等条件设置)
            if (lp.getSpanSize() == spanCount) {//占一整行
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                //右间隔不能变
                outRect.left = (int) ((float) (spanCount - lp.getSpanIndex()) / spanCount * leftRight);
                // e.g. with spanCount 4 and leftRight 20, spanIndex 0 to 3 get left 20, 15, 10 and
                // 5 and right 5, 10, 15 and 20, so every inner gap is 20 and both edges are 20.
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            // Horizontal grids swap the axes: span groups are columns, so only the first column
            // gets left spacing, and spans split topBottom instead.
            if (gridManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) == 0)//第一行
                outRect.left = leftRight;
            outRect.right = leftRight;//item之间的左右间隔
            //由于二者同向的间隔都一样,那么可以算出需要处理的具体大小(可能需要根据上面的是否是第一行等条件设置)
            if (lp.getSpanSize() == spanCount) {//占一整列
                // A cell that covers the whole span count gets the full topBottom on both sides.
                outRect.bottom = topBottom;
                outRect.top = topBottom;
            } else {
                //下间隔不能变
                outRect.top = (int) ((float) (spanCount - lp.getSpanIndex()) / spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }
}
