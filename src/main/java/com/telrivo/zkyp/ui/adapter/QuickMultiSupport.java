/*
 * Lets a multi-type adapter ask each bean for its layout id, its view type and whether it spans.
 */
package com.telrivo.zkyp.ui.adapter;

/**
 * 支持多类型的一个接口
 */
public interface QuickMultiSupport<T>{
    /**
     *
     * @return 条目类型的数量
     */
    int getViewTypeCount();
    int getLayoutId(T bean);

    int getItemViewType(T bean);

    boolean isSpan(T bean);

}
