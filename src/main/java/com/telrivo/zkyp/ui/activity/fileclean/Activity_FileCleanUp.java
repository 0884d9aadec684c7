/*
 * Entry screen for file clean-up, with one card that opens the duplicate-file screen and one that
 * opens the empty-folder screen. Card clicks reach onViewClicked through the binding, and init has
 * nothing to set up.
 */
package com.telrivo.zkyp.ui.activity.fileclean;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;

/**
 * Name:Activity_FileCleanUp
 * 文件清理
 */

public class Activity_FileCleanUp extends BaseActivity {

    @BindView(R.id.iv_reuse)
    ImageView ivReuse;
    @BindView(R.id.ca1)
    CardView ca1;
    @BindView(R.id.ca2)
    CardView ca2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ca1, R.id.ca2})
    public void onViewClicked(View view) {
        // Any view other than the two cards does nothing.
        switch (view.getId()) {
            case R.id.ca1:
                startToActivity(Activity_RepeatFile.class);
                break;
            case R.id.ca2:
                startToActivity(Activity_EmptyDirectoryList.class);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_filecleanup;
    }

    @Override
    protected void init() {

    }
}
