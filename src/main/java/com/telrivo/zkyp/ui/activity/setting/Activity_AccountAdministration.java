/*
 * Shows the account management screen. init fills the toolbar title and the current user's phone
 * number. The generated binding sends taps on four views to onViewClicked, which opens the
 * password reset or change-phone screen through startToActivity.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.UserHelper;

//账号管理
public class Activity_AccountAdministration extends BaseActivity {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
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
    @BindView(R.id.save_tv)
    TextView saveTv;


    @Override
    protected void init() {
        tvTitle.setText(getResources().getString(R.string.账号管理));
        // The phone is read once from the user held by UserHelper; nothing on this screen
        // refreshes it after a change.
        phone.setText(UserHelper.get().getPhone() );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl, R.id.rl2, R.id.rl3,R.id.save_tv})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; only rl2 and rl3 have cases here, and each opens
        // one screen.
        switch (view.getId()) {
            case R.id.rl2:
                //设置密码
                startToActivity(PasswordResetActivity.class);
                break;
            case R.id.rl3:
                //更换手机
                startToActivity(Activity_updateUserPhone.class);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account;
    }
}
