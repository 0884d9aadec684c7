/*
 * Spaces and divides the items of a list laid out by a LinearLayoutManager, vertical or
 * horizontal, using mDivider, topBottom and leftRight inherited from SpacesItemDecorationEntrust.
 * getItemOffsets reserves the gaps, and onDraw paints the divider into the gap after each visible
 * child except the last. Both methods cast the layout manager, so any other kind of manager throws
 * ClassCastException.
 */
package com.telrivo.zkyp.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearEntrust extends SpacesItemDecorationEntrust {
    public LinearEntrust(int divder, int TB, int LR) {
        super(divder, TB, LR);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutmanager = (LinearLayoutManager) parent.getLayoutManager();
        if (mDivider == null) {
            return;
        }
        if (layoutmanager.getChildCount() == 0) {
            return;
        }
        // The loop stops at childcount - 1, so no divider follows the last visible child.
        int childcount = parent.getChildCount();
        int orientation = layoutmanager.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {
            for (int i = 0; i < childcount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Offset from the child's bottom to the divider; the int arithmetic truncates
                // before the result becomes a float. With a top decoration height of 10 and
                // topBottom 10 it is (10 + 1 - 10) / 2 = 0, so the divider starts at the child's
                // bottom and runs for topBottom pixels.
                float alignbottom = (layoutmanager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                int left = layoutmanager.getLeftDecorationWidth(child);
                int right = parent.getWidth() - layoutmanager.getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + alignbottom);
                int bottom = top + topBottom;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {
            for (int i = 0; i < childcount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                        .getLayoutParams();

                // The same centring on the horizontal axis, giving a vertical bar leftRight wide
                // to the right of each child.
                float alignright = (layoutmanager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                int left = (int) (child.getRight() + alignright);
                int right = left + leftRight;
                int top = layoutmanager.getTopDecorationHeight(child);
                int bottom = parent.getHeight() - layoutmanager.getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        LinearLayoutManager layoutmanager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutmanager.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item takes topBottom above it, so only the last item needs the matching gap
            // below it to close the list.
            if (parent.getChildAdapterPosition(view) == layoutmanager.getItemCount() - 1) {
                outRect.bottom = topBottom; //最后一个需要设置
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            if (parent.getChildAdapterPosition(view) == layoutmanager.getItemCount() - 1) {
                outRect.right = leftRight; //最后一个需要设置
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
