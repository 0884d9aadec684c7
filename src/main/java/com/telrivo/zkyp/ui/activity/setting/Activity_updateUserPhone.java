/*
 * Lets a logged-in user change the phone number on the account. Tapping the countdown view
 * requests a verification code for the entered phone and starts the countdown once the request
 * succeeds. Tapping submit checks that phone, code and password are all filled, then sends them
 * with the version number and the stored token to updateUserPhone. On success it shows a toast,
 * waits 800 ms, logs the user out, opens LoginActivity and finishes this screen. Server calls run
 * on the io scheduler, and their callbacks run on the main thread, so they may touch views.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.base.aop.SingleClick;
import com.telrivo.zkyp.ui.activity.LoginActivity;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TimerUtil;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.ClearEditText;
import com.telrivo.zkyp.view.CountdownView;
import com.telrivo.zkyp.view.PasswordEditText;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_updateUserPhone extends BaseActivity {

    @BindView(R.id.phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.et_register_code)
    AppCompatEditText etRegisterCode;
    /**
     * Despite its name, codeEt holds the account password; the verification code comes from
     * etRegisterCode.
     */
    @BindView(R.id.code_et)
    PasswordEditText codeEt;
    @BindView(R.id.cv_register_countdown)
    CountdownView cvRegisterCountdown;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Kept so the anonymous callbacks below have a Context to pass to toasts, RetrofitHelper and
     * the login Intent.
     */
    private Context myContext;

    @Override
    protected void init() {

        myContext = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        tvTitle.setText(getResources().getString(R.string.更换手机号));

        ButterKnife.bind(this);

    }

    /**
     * Branches on the tapped view's id; any other id does nothing.
     */
    @OnClick({R.id.cv_register_countdown, R.id.layout_submit})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_register_countdown:
                phonegetregWjpwdVerifycode();
                break;
            case R.id.layout_submit:
                updateUserPhone();
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void phonegetregWjpwdVerifycode() {

        // Only emptiness is checked here, so any non-empty text is sent as the phone.
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            MyToast.showToast(getResources().getString(R.string.请输入手机号));
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("ver", NetWork.VersionNumber);
        map.put("phone", phoneEt.getText().toString());

        // The code request carries only the version and the phone; unlike the update call, it
        // sends no token.
        RetrofitHelper.getInstance(myContext)
                .getServer().getregVerifycode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, int code) {
                        ToastUtil.showOne(myContext, getResources().getString(R.string.验证码已发送请注意查收));
                        // The countdown starts only after the server accepts the request, so a
                        // failed send does not start it.
                        cvRegisterCountdown.start();
                    }

                    @Override
                    public void _onError(String message) {
                        // An error only shows the message; no field or view state changes.
                        MyToast.showToast(message);
                    }

                    // _payment is left empty, so that callback has no effect here.
                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    /**
     * 更换用户手机号
     */
    private void updateUserPhone() {

        String phone = phoneEt.getText().toString();
        String code = etRegisterCode.getText().toString();
        String password = codeEt.getText().toString();

        // The checks run in the order phone, code, password and stop at the first empty field, so
        // at most one toast shows per tap.
        if (TextUtils.isEmpty(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入手机号));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(getResources().getString(R.string.请输入验证码));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToast.showToast(getResources().getString(R.string.请输入密码));
            return;
        }

        // All five values travel as strings in one map, which is the only argument updateUserPhone
        // takes.
        Map<String, String> maps = new HashMap<>();

        maps.put("ver", NetWork.VersionNumber);
        maps.put("phone",phone);
        maps.put("verifyCode",code);
        maps.put("password",password);
        maps.put("token", UserHelper.get().getToken());

        LogUili.getInstance().e("更换手机号:"+phone);

        RetrofitHelper.getInstance(myContext)
                .getServer().updateUserPhone(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, int code) {
                        ToastUtil.showOne(myContext, getResources().getString(R.string.更换成功));

                        // The 800 ms delay lets the success toast show before logout clears the
                        // session and this screen closes.
                        TimerUtil.startTimer(800, new TimerUtil.TimerCallBackListener2() {
                            @Override
                            public void onEnd() {
                                // After logout the old session is gone, so the user is sent to the
                                // login screen to sign in again.
                                UserHelper.get().logout();
                                startActivity(new Intent(myContext, LoginActivity.class));
                                // finish removes this screen, so pressing back from the login
                                // screen does not return here.
                                finish();
                            }
                        });

                    }

                    @Override
                    public void _onError(String message) {
                        // On failure the user stays on this screen with every field kept, so they
                        // can correct input and submit again.
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_updateuserphone;
    }


}
