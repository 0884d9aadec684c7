/*
 * Supplies a section header's layout id, title view id and title text.
 */
package com.telrivo.zkyp.ui.adapter;

public interface SectionSupport<T> {

    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    String getTitle(T section);
}
