/*
 * Shows a screen built from activity_nodata, binding its toolbar, list and text views through
 * ButterKnife and hiding the title in init.
 */
package com.telrivo.zkyp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;

public class Activiity_Nodata extends BaseActivity {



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
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.not)
    TextView not;


    @Override
    protected void init() {
        // GONE removes the title from the layout entirely rather than leaving an empty space.
        tvTitle.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's window, which needs the content view
        // already set when this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nodata;
    }
}
