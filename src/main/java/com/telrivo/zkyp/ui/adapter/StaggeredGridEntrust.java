/*
 * Computes spacing around items in a StaggeredGridLayoutManager. Items in the first group get a
 * leading gap and every item gets a trailing gap, which keeps the gap between groups from
 * doubling. Across the grid, the gap is shared between neighbouring spans, while full-span items
 * get the full gap on both sides. onDraw draws nothing.
 */
package com.telrivo.zkyp.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {

    public StaggeredGridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts assume the RecyclerView uses a StaggeredGridLayoutManager; any other layout
        // manager throws ClassCastException.
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        //当前item位置
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        int spanCount = staggeredGridLayoutManager.getSpanCount();
        //当前item占得列数
        int spanSize;
        // Span size is either all spans or one; staggered grids have no other widths.
        if (layoutParams.isFullSpan()) {
            spanSize = staggeredGridLayoutManager.getSpanCount();
        } else {
            spanSize = 1;
        }

        if(staggeredGridLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {    //纵向布局

            //当前item所在的组(从0开始)
            int groupIndex = getSpanGroupIndex(childAdapterPosition, spanCount, spanSize);
            // Only the first group gets a top gap; later groups rely on the bottom gap of the
            // group above.
            if(groupIndex == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            if( layoutParams.isFullSpan()) {
                //占据全部
                outRect.left = leftRight;
                outRect.right = leftRight;

            }else {
                //非占据全部
                outRect.left = (int) (((spanCount - (layoutParams.getSpanIndex())) / (float) spanCount) * leftRight);
                // With spanCount 2 and leftRight 30, span 0 gets left 30 and right 45-30=15, and
                // span 1 gets left 15 and right 30, so both outer edges and the middle each total
                // 30.
                outRect.right = (int) (((spanCount + 1) / (float) spanCount) * leftRight - outRect.left);

            }
        }else {//横向布局
            //当前item所在的组(从0开始)
            int groupIndex = getSpanGroupIndex(childAdapterPosition, spanCount, spanSize);
            if(groupIndex == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if( layoutParams.isFullSpan()) {
                //占据全部
                outRect.top = topBottom;
                outRect.bottom = topBottom;

            }else {
                //非占据全部
                outRect.top = (int) (((spanCount - (layoutParams.getSpanIndex())) / (float) spanCount) * topBottom);
                // The same split as in the vertical case, applied to top and bottom.
                outRect.bottom = (int) (((spanCount + 1) / (float) spanCount) * topBottom - outRect.top);
            }
        }
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }


    /**
     * 获取当前item所在的组
     * @param childAdapterPosition   当前item的位置
     * @param spanCount   总列数
     * @param spanSize   当前item占得列数
     */
    public int getSpanGroupIndex(int childAdapterPosition, int spanCount, int spanSize) {
        // Walks every earlier position, adding the current item's span size for each one and
        // starting a new group when the row fills or overflows. With spanCount 2 and spanSize 1,
        // position 2 reaches a count of 2 after two steps, giving group 1.
        int groupIndex = 0;
        int childCount = 0;
        for( int i = 0; i < childAdapterPosition ; i++){
            childCount = childCount + spanSize;
            if(childCount == spanCount) {
                groupIndex ++;
                childCount = 0;
            } else if (childCount > spanCount) {
                groupIndex ++;
                childCount = spanSize;
            }
        }

        // If the item does not fit in the spans left in the current group, it opens the next
        // group.
        if(childCount + spanSize > spanCount) {
            groupIndex ++;
        }
        return groupIndex;
    }

}
