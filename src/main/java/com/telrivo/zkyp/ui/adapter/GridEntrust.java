/*
 * Grid item decoration that uses mDivider, leftRight and topBottom from
 * SpacesItemDecorationEntrust. getItemOffsets reserves spacing around each cell, spread across
 * spans so every column keeps equal width. onDraw then paints mDivider into those gaps, reading
 * the reserved sizes back from the layout manager. Both methods branch on orientation, and the
 * parent must use a GridLayoutManager because each method casts to it.
 */
package com.telrivo.zkyp.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 方格的分割线绘制才显实现
 */
public class GridEntrust extends SpacesItemDecorationEntrust {

    public GridEntrust(int spaceh, int spacev, int colour) {
        super(spaceh, spacev, colour);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
        // Nothing is drawn without a divider or without attached children.
        if (mDivider == null || gridManager.getChildCount() == 0)
            return;
        final int spanCount = gridManager.getSpanCount();
        final int childCount = parent.getChildCount();

        if (gridManager.getOrientation() == OrientationHelper.VERTICAL) {//竖直方向的
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                float left = gridManager.getLeftDecorationWidth(child) + gridManager.getRightDecorationWidth(child);
                //二者结合调整分割线的粗细
                //当调整分割线的尺寸的时候,需要注意马上紧挨着的子view了.
                left = left * spanCount / (spanCount + 1) + 1f;
                // Example: spanCount 3 and leftRight 30 give side pairs of 30+10, 20+20 or 10+30,
                // so left is 40*3/4+1 = 31 and width is (31-30)/2 = 0.5. That is the half-pixel
                // offset of the vertical strip from the child's edge.
                float width = left - leftRight;
                width = width / 2;

                // 整数相除
                int top = gridManager.getBottomDecorationHeight(child) + 1;
                // With only these offsets the bottom decoration equals topBottom, so the numerator
                // is 1 and height stays at most half a pixel.
                float height = (top - topBottom) / 2;
                int adapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount);
                boolean isFirstLine = false;
                // Span group 0 is the first row, which gets no separator above it.
                if (gridManager.getSpanSizeLookup().getSpanGroupIndex(adapterPosition, spanCount) == 0)
                    isFirstLine = true;

                // Draws one full-width horizontal line per row, above its first cell. The line is
                // topBottom thick, ends height above the child's top and is inset by the left
                // decoration on both sides.
                if (!isFirstLine && spanIndex == 0) {
                    //最左边且不是第一行，那么绘制左上右
                    float l, r, t, b;
                    l = gridManager.getLeftDecorationWidth(child);
                    r = parent.getWidth() - gridManager.getLeftDecorationWidth(child);
                    b = (int) (child.getTop() - height);
                    t = b - topBottom;
                    mDivider.setBounds((int) l, (int) t, (int) r, (int) b);
                    mDivider.draw(c);
                }
                if (spanIndex + spanSize == spanCount) {
                    //是当前行中最后一个view,不绘制
                } else {//绘制右下
                    //绘制右下，不需要判断是否是中间
                    float l, r, t, b;
                    // Vertical strip, leftRight wide, in the gap to the right of the child. It
                    // runs from the child's top (raised by height outside the first row) to height
                    // below its bottom.
                    l = (int) (child.getRight() + width);
                    r = l + leftRight;
                    t = child.getTop();
                    if (!isFirstLine)
                        t -= height;
                    b = child.getBottom() + height;
                    mDivider.setBounds((int) l, (int) t, (int) r, (int) b);
                    mDivider.draw(c);
                }
            }
        } else {//水平方向的
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                // 整数相除
                int left = gridManager.getRightDecorationWidth(child) + 1;
                float width = (left - leftRight) / 2;
                // Top plus bottom decoration scaled by spanCount/(spanCount+1) comes to about
                // topBottom, so height is half a small leftover, near zero with only these
                // offsets.
                float top = gridManager.getTopDecorationHeight(child) + gridManager.getBottomDecorationHeight(child);
                top *= spanCount;
                top /= (spanCount + 1);
                top -= topBottom;
                float height = top / 2;

                int adapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount);
                boolean isFirstLine = false;
                if (gridManager.getSpanSizeLookup().getSpanGroupIndex(adapterPosition, spanCount) == 0)
                    isFirstLine = true;

                // Draws one full-height vertical strip per column, left of its first cell, inset
                // by the top decoration at both ends.
                if (!isFirstLine && spanIndex == 0) {
                    //最左边且不是第一行，那么绘制左上右
                    float l, r, t, b;
                    r = (int) (child.getLeft() - width);
                    l = r - leftRight;
                    t = gridManager.getTopDecorationHeight(child);
                    b = parent.getHeight() - gridManager.getTopDecorationHeight(child);
                    mDivider.setBounds((int) l, (int) t, (int) r, (int) b);
                    mDivider.draw(c);
                }
                if (spanIndex + spanSize == spanCount) {
                    //是当前行中最后一个view,不绘制
                } else {//绘制右下
                    //绘制右下，不需要判断是否是中间
                    float l, r, t, b;
                    // A topBottom-thick strip below each child unless it ends the column.
                    l = child.getLeft();
                    r = child.getRight() + width;
                    t = (int) (child.getBottom() + height);
                    b = t + topBottom;
                    // Outside the first column the strip also reaches width further left, joining
                    // the strip before it.
                    if (!isFirstLine)
                        l -= width;
                    mDivider.setBounds((int) l, (int) t, (int) r, (int) b);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cell i of spanCount gets left (spanCount-i)/spanCount*leftRight and right
        // leftRight*(spanCount+1)/spanCount minus that left, so both edges and each inner gap
        // total leftRight.
        GridLayoutManager gridManager = ((GridLayoutManager) parent.getLayoutManager());
        //这里做了简单的判断，注意
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int pos = parent.getChildAdapterPosition(view);//这里获取的pos并不一定准确(child动画状态变化时候)
        int spanCount = gridManager.getSpanCount();

        if (gridManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Only the first row gets top spacing; every row gets bottom spacing, so each row
            // boundary gets topBottom once.
            if (gridManager.getSpanSizeLookup().getSpanGroupIndex(pos,spanCount) == 0)//第一行
                outRect.top = topBottom;
            outRect.bottom = topBottom;//item之间的上下间隔
            //由于二者同向的间隔都一样,那么可以算出需要处理的具体大小(可能需要根据上面的是否是第一行等条件设置)
            if (lp.getSpanSize() == spanCount) {//占一整行
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                //右间隔不能变
                outRect.left = (int) ((float) (spanCount - lp.getSpanIndex()) / spanCount * leftRight);
                // e.g. with spanCount 3 and leftRight 30, spanIndex 0, 1 and 2 get left 30, 20 and
                // 10 and right 10, 20 and 30, so each inner gap is 10+20 or 20+10 = 30; the int
                // casts can shave a pixel for other values.
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            if (gridManager.getSpanSizeLookup().getSpanGroupIndex(pos,spanCount) == 0)//第一行
                outRect.left = leftRight;
            outRect.right = leftRight;//item之间的左右间隔
            //由于二者同向的间隔都一样,那么可以算出需要处理的具体大小(可能需要根据上面的是否是第一行等条件设置)
            if (lp.getSpanSize() == spanCount) {//占一整列
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                //下间隔不能变
                outRect.top = (int) ((float) (spanCount - lp.getSpanIndex()) / spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }
}
