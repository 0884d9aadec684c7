/*
 * Lets an implementer register itself as the click listener for several views found by id.
 */
package com.telrivo.zkyp.base.action;

import android.view.View;

/**
 *    desc   : 设置点击监听的 IAction
 */
public interface ClickAction extends View.OnClickListener {

    @Override
    default void onClick(View view){
    }

    /**
     * 查找 View
     */
    <V extends View> V findViewById(int id);

    /**
     * 设置 View 的点击监听
     */
    default void setOnClickListener(int... ids) {
        for (int id : ids) {
            // If findViewById returns null for any id, this line throws a NullPointerException.
            findViewById(id).setOnClickListener(this);
        }
    }
}
