/*
 * Base for item-spacing helpers that hold a horizontal gap, a vertical gap and an optional divider
 * drawable, with subclasses computing offsets and drawing. It does not extend
 * RecyclerView.ItemDecoration, so its package-private methods must be called by a decoration that
 * does.
 */
package com.telrivo.zkyp.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacesItemDecorationEntrust {
    protected int leftRight;  //左右间距
    protected int topBottom;//上下间距
    protected Drawable mDivider; //分割线

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // A colour of 0 leaves mDivider null, so subclasses have to handle having no divider.
        if (color != 0) {
            mDivider = new ColorDrawable(color);
        }
    }
    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);


    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);
}
