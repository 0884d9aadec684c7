/*
 * Pairs a display name with a View, and the no-argument constructor leaves both null until the
 * setters are called.
 */
package com.telrivo.zkyp.bean;

import android.view.View;

public class HomeIncludeBen {
    public String getIncludeName() {
        return includeName;
    }

    public void setIncludeName(String includeName) {
        this.includeName = includeName;
    }

    public View getIncludeView() {
        return includeView;
    }

    public void setIncludeView(View includeView) {
        this.includeView = includeView;
    }

    private String includeName;
    /**
     * Holds a reference to the View itself, which also keeps that view's Context reachable for as
     * long as the bean lives.
     */
    private View includeView;

    public HomeIncludeBen(String includeName, View includeView) {
        this.includeName = includeName;
        this.includeView = includeView;
    }

    public HomeIncludeBen() {

    }
}
