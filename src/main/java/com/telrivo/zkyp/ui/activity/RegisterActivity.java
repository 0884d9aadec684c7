/*
 * Registers a new account from a phone number, an SMS verification code and a password.
 * onViewClicked is attached by the view binding to the countdown view and the save button.
 * Depending on the view, it sends either a code request or the registration request through
 * RetrofitHelper. The work runs on an IO thread and the results arrive on the main thread. After a
 * successful registration a timer runs, then the activity returns result code 1001 with the phone
 * number in the intent and finishes. The hardware back key is swallowed, so it cannot close this
 * screen.
 */
package com.telrivo.zkyp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.Regular_Utils;
import com.telrivo.zkyp.utils.TimerUtil;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.ClearEditText;
import com.telrivo.zkyp.view.CountdownView;
import com.telrivo.zkyp.view.PasswordEditText;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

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
    @BindView(R.id.code_et)
    PasswordEditText codeEt;
    @BindView(R.id.lipassword)
    LinearLayout lipassword;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.forgetpassword)
    TextView forgetpassword;
    @BindView(R.id.li)
    LinearLayout li;
    @BindView(R.id.allselect)
    ImageView allselect;
    @BindView(R.id.llremember)
    LinearLayout llremember;

    /**
     * Set in init and then used as the context for RetrofitHelper.
     */
    private Context myContext;


    @Override
    protected void init() {
        myContext = this;
      //4.沉浸式
        ImmersionBar.with(this)
                // 初始化，默认透明状态栏和黑色导航栏
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity stays open. Any other key goes
            // to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click listeners. The bound views must already be in the window at
        // this point, or binding throws.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cv_register_countdown, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_register_countdown:
                //1.获取验证码
                phonegetregWjpwdVerifycode();
                break;
            case R.id.save_tv:
                //2.注册事件
                register();
                break;
        }
    }

    private void phonegetregWjpwdVerifycode() {
        String phone = phoneEt.getText().toString();
        // Uses the same phone check as the save path. An invalid number shows a toast and sends no
        // request.
        if (!Regular_Utils.isMobiolePhoneNumber(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入正确的手机号));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("phone", phoneEt.getText().toString());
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
                        // The countdown starts only after a successful response. Errors show the
                        // server message unchanged.
                        cvRegisterCountdown.start();
                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                    }
                });
    }

    private void register() {
        //1.获取到数据
        String phone = phoneEt.getText().toString();
        String code = etRegisterCode.getText().toString();
        String password = codeEt.getText().toString();

        //2.对数据进行非空判断
        if (!Regular_Utils.isMobiolePhoneNumber(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入正确的手机号));
            return;
        }
        if (TextUtils.isEmpty(password)){
            String pwd_empty = getResources().getString(R.string.请输入密码);
            showOneToast(pwd_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showOneToast(getResources().getString(R.string.请输入验证码));
            return;
        }

        //4.完成数据获取对数据进行网络请求
        Map map = new HashMap();
        map.put("ver", NetWork.VersionNumber);
        map.put("phone", phone);
        map.put("password", password);
        map.put("verifyCode", code);
        // Only the phone number is logged, not the password or the code.
        LogUili.getInstance().e("注册:" + phone);
        RetrofitHelper.getInstance(myContext)
                .getServer()
                .getRegist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void _payment(int code)  {

                    }

                    @Override
                    public void onSuccess(String s, int code) {
                        MyToast.showToast("注册成功请登陆");
                        TimerUtil.startTimer(800, new TimerUtil.TimerCallBackListener2() {
                            @Override
                            public void onEnd() {
                                // Inside onEnd, code resolves to the int parameter of onSuccess.
                                // That parameter shadows the verification-code string, so the
                                // "code" extra carries the int. The "phone" extra is the validated
                                // number.
                                Intent intent = new Intent();
                                intent.putExtra("phone",phone);
                                intent.putExtra("code",code);

                                // The caller receives result code 1001 together with this intent
                                // when registration succeeds.
                                setResult(1001, intent);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                    }
                });
    }
}
