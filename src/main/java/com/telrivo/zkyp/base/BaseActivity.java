package com.telrivo.zkyp.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.utils.MyToast;

/**
 * Base of the app's screens: shows getLayout(), binds the views, styles the status bar and then
 * hands over to init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Columns of the MediaStore image and video queries, the same lists as ViewPagerActivity's.
     */
    public String[] STORE_IMAGES = {"_data", "date_added", "_size", "_data"};
    public String[] STORE_IMAGESVIDEO = {"_data", "date_added", "_data", "duration", "_size"};

    private ProgressDialog mWaitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // The back views are wired before binding, so a screen's own @OnClick on them wins.
        initBack(R.id.normal_toolbar_ic_back);
        initBack(R.id.tv_back);
        ButterKnife.bind(this);
        if (getIsInitBar()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        init();
    }

    protected abstract int getLayout();

    protected abstract void init();

    /**
     * Screens that style the bars themselves return false.
     */
    protected boolean getIsInitBar() {
        return true;
    }

    /**
     * Not every layout has the toolbar back views, so a missing one is skipped.
     */
    private void initBack(int id) {
        View back = findViewById(id);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public Activity getActivity() {
        return this;
    }

    public void startToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showOneToast(String text) {
        MyToast.showToast(text);
    }

    /**
     * One waiting dialog per screen; a second call only changes its text.
     */
    public void showWaitingDialog(String text, boolean cancelable) {
        if (!isFinishing()) {
            mWaitingDialog = showWaiting(this, mWaitingDialog, text, cancelable);
        }
    }

    public void dismissWaitingDialog() {
        dismissWaiting(mWaitingDialog);
    }

    static ProgressDialog showWaiting(Context context, ProgressDialog dialog, String text, boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void dismissWaiting(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        super.onDestroy();
    }
}
