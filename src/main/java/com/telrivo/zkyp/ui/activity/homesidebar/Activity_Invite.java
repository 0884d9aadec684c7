package com.telrivo.zkyp.ui.activity.homesidebar;

import android.view.View;
import android.widget.TextView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.view.dialog.CopyDialogUtils;

/**
 * 邀请好友: shows the user's invite code from the extra "inviteCode" and copies it to the
 * clipboard.
 */
public class Activity_Invite extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView inviteCodeTv = findViewById(R.id.invite_code);
        tvTitle.setText("邀请好友");
        // The drawer passes null until the user info request has succeeded.
        final String inviteCode = getIntent().getStringExtra("inviteCode");
        inviteCodeTv.setText(inviteCode);
        findViewById(R.id.invite_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyDialogUtils.Copy(getActivity(), inviteCode);
                MyToast.showToast(getResources().getString(R.string.复制成功));
            }
        });
    }
}
