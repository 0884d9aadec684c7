/*
 * Routing screen. init requests any permissions collected in permissionList, then opens
 * LoginActivity when no token is stored and ViewPagerActivity otherwise, finishing itself in both
 * cases. An EventBus handler reacts to HttpResult events.
 */
package com.telrivo.zkyp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.HttpResult;
import com.telrivo.zkyp.ui.activity.LoginActivity;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    List<String> permissionList = new ArrayList<>();
    private Activity activity;
    @Override
    protected void init() {
        activity = this;

        initpermiss();
        jumpAction();
    }

    private void initpermiss() {

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }

    }


    private void jumpAction() {
        // A null or empty token counts as logged out. finish() removes this screen, so Back from
        // either target does not return here.
        if (TextUtils.isEmpty(UserHelper.get().getToken())) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            startActivity(new Intent(activity, ViewPagerActivity.class));
        }
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean getIsInitBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(HttpResult event) {
        // Runs on the main thread. Only code 401 is acted on, and only by logging.
        if (event == null) return;

        if (event.getCode() == 401) {
            Log.e("test", "你的账户已在其他地方登陆");

        }
    }

}
