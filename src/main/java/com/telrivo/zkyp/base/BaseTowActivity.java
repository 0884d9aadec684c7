package com.telrivo.zkyp.base;

import android.content.Intent;

/**
 * Base of the login screen, which names its layout getLayoutID() and sets itself up in onCreate
 * after super.
 */
public abstract class BaseTowActivity extends BaseActivity {

    protected abstract int getLayoutID();

    @Override
    protected int getLayout() {
        return getLayoutID();
    }

    @Override
    protected void init() {
        // Nothing here: the subclass continues in its own onCreate once the views are bound.
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
