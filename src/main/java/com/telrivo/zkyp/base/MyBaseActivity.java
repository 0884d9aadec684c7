package com.telrivo.zkyp.base;

/**
 * Base of screens that split their set-up into initView() and initData().
 */
public abstract class MyBaseActivity extends BaseActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected int getLayout() {
        return getLayoutId();
    }

    @Override
    protected void init() {
        initView();
        initData();
    }
}
