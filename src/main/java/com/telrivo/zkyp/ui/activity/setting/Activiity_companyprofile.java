/*
 * Shows a company profile screen. The base class provides the layout through getLayout, onCreate
 * binds the view fields with ButterKnife, and init puts a fixed title in the toolbar.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;

//公司简介
public class Activiity_companyprofile extends BaseActivity {


    @BindView(R.id.Adaptive)
    TextView Adaptive;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;

    @Override
    protected void init() {
        tvTitle.setText("公司简介");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the window's decor view (see the generated binding),
        // so the content view must already be in place when this runs, which is why it comes after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_companyprofile;
    }
}
