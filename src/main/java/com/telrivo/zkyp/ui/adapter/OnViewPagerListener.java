package com.telrivo.zkyp.ui.adapter;

/**
 * Paging callbacks: initialisation finished, page released, page selected.
 */
public interface OnViewPagerListener {

    void onInitComplete();

    /**
     * 释放布局
     *
     * @param position        位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中布局
     *
     * @param position        位置
     */
    void onPageSelected(int position,  boolean isBottom);
}
