/*
 * Lets a user reset a forgotten password. One tap asks the server to send an SMS verification code
 * to the typed phone number. Another tap checks the phone, the code and both new-password fields,
 * then submits them. Both taps reach onViewClicked, which the view binding attaches to the
 * countdown view and the save button. Each request is a string map that RetrofitHelper's server
 * sends on an IO thread, with the result delivered on the main thread. The countdown starts only
 * after the code request succeeds, and a successful reset shows a toast and closes the screen when
 * a timer ends.
 */
package com.telrivo.zkyp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.telrivo.zkyp.base.MyBaseActivity;
import com.telrivo.zkyp.bean.ReturnCodeMsgEnum;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.Regular_Utils;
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

/**
 * ---------忘记密码-----------------------
 * 输入手机号,验证码,新密码后修改密码
 */
public class PasswordForgetActivity extends MyBaseActivity {

    /**
     * Set to this activity in onCreate and then passed to RetrofitHelper and ToastUtil. It is null
     * until onCreate runs.
     */
    private Context myContext;
    @BindView(R.id.iv_reuse)
    ImageView ivReuse;
    @BindView(R.id.phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.et_register_code)
    AppCompatEditText etRegisterCode;
    @BindView(R.id.cv_register_countdown)
    CountdownView cvRegisterCountdown;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.etpassword)
    PasswordEditText etpassword;
    @BindView(R.id.twicepassword)
    PasswordEditText twicepassword;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.forgetpassword)
    TextView forgetpassword;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myContext = this;
        //4.沉浸式
        ImmersionBar.with(this)
                // 初始化，默认透明状态栏和黑色导航栏
                .statusBarDarkFont(true)
                .init();
        // Binds the annotated fields and attaches the click listeners. Until this line every view
        // field is null and no click handler is attached, so no click can reach onViewClicked
        // earlier.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cv_register_countdown, R.id.save_tv})
    public void onViewClicked(View view) {
        // Chooses the action by the clicked view's id. Only the two ids listed in @OnClick are
        // wired to this method.
        switch (view.getId()) {
            case R.id.cv_register_countdown:
                //重新获取验证码
                phonegetregWjpwdVerifycode();
                break;
            case R.id.save_tv:
                getverifycodeByPwd();
                break;
        }
    }

    /**
     * Requests a verification code for the number in phoneEt. If Regular_Utils rejects the number,
     * a toast is shown and nothing is sent.
     */
    private void phonegetregWjpwdVerifycode() {
        String phone = phoneEt.getText().toString();
        if (!Regular_Utils.isMobiolePhoneNumber(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入正确的手机号));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        // Reads phoneEt again instead of reusing phone. Both reads happen in one call on the main
        // thread, so the text is the same.
        map.put("phone", phoneEt.getText().toString());
        // The request runs on an IO thread and its callbacks run on the main thread. This matters
        // because onSuccess changes a view's visibility and starts the countdown.
        RetrofitHelper.getInstance(myContext)
                .getServer()
                .getregVerifycode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void onSuccess(String s, int code) {
                        MyToast.showToast("验证码已发送请注意查收");
                        text.setVisibility(View.VISIBLE);
                        // The countdown starts only after a successful response. On error, the
                        // server message is the only feedback.
                        cvRegisterCountdown.start();
                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                    }
                });
    }

    /**
     * 1.忘记密码进行修改密码
     */
    private void getverifycodeByPwd() {
        //1.获取到数据
        String phone = phoneEt.getText().toString();
        String code = etRegisterCode.getText().toString();
        String newpassword = etpassword.getText().toString();
        String agnewpassword = twicepassword.getText().toString();

        //2.对数据进行验证
        if (!Regular_Utils.isMobiolePhoneNumber(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入正确的手机号));
            return;
        }
        // The checks run in a fixed order: phone, new password, code, repeated password, then
        // equality. The first failure shows its toast and returns, so one tap reports only one
        // problem.
        if (TextUtils.isEmpty(newpassword)) {
            MyToast.showToast(getResources().getString(R.string.请输入密码));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(getResources().getString(R.string.请输入验证码));
            return;
        }
        if (TextUtils.isEmpty(agnewpassword)) {
            MyToast.showToast(getResources().getString(R.string.再次输入新密码));
            return;
        }
        // Example: "abc123" and "abc124" are both non-empty but differ, so the mismatch toast is
        // shown and no request is made. The comparison is exact and case-sensitive.
        if (!newpassword.equals(agnewpassword)) {
            MyToast.showToast(getResources().getString(R.string.密码不一致));
            return;
        }
        //3.完成后开始进行联网
        Map<String, String> map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("phone", phone);
        map.put("password", newpassword);
        map.put("verifyCode", code);
        // The current token from UserHelper is sent along with the phone, the new password and the
        // code.
        map.put("token", UserHelper.get().getToken());
        RetrofitHelper.getInstance(myContext)
                .getServer()
                .getverifycodeByPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void onSuccess(String s, int i) {
                        ToastUtil.showOne(myContext, (getResources().getString(R.string.修改成功)));
                        // After the success toast, finish runs only when TimerUtil's 800 timer
                        // ends, so the screen closes after that delay rather than at once.
                        TimerUtil.startTimer(800, new TimerUtil.TimerCallBackListener2() {
                            @Override
                            public void onEnd() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(String message) {
                        // The error text goes through ReturnCodeMsgEnum.ChineseMsg before it is
                        // shown. The code request, by contrast, shows the message unchanged.
                        ToastUtil.show(myContext, ReturnCodeMsgEnum.ChineseMsg(message));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The layout returned here must contain every id that the view binding looks up, or
        // binding throws.
        return R.layout.activity_passwordforget;
    }
}
