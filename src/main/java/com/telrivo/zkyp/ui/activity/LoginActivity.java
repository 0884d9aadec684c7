/*
 * Login screen where a user signs in with a phone number and either a password or an SMS
 * verification code, switching between the two panels through the state flag. Every click arrives
 * in onViewClicked, which switches panels, opens the registration, password-recovery or agreement
 * pages, requests a code, or calls Logion. Logion does nothing until the agreement box is ticked,
 * a choice kept in shared preferences under "Ihaveread" so it survives restarts, and then picks
 * Logincode or register from state. Both login paths parse the server JSON into LoginBean, and on
 * code 0 they save the user, open ViewPagerActivity and finish this screen.
 */
package com.telrivo.zkyp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseTowActivity;
import com.telrivo.zkyp.bean.LoginBean;
import com.telrivo.zkyp.utils.Comm;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.Regular_Utils;
import com.telrivo.zkyp.utils.SharedPreferenceUtils;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.http.LoginHttp;
import com.telrivo.zkyp.utils.language.LocalManageUtil;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.ClearEditText;
import com.telrivo.zkyp.view.CountdownView;
import com.telrivo.zkyp.view.PasswordEditText;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.telrivo.zkyp.view.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BaseTowActivity, which supplies the layout through getLayoutID and the inherited helpers
 * used below, such as startActivity(Class), showWaitingDialog, dismissWaitingDialog and
 * showOneToast.
 */
public class LoginActivity extends BaseTowActivity {
    @BindView(R.id.phone_et)
    ClearEditText mPhoneEt;
    @BindView(R.id.code_et)
    PasswordEditText mCodeEt;
    @BindView(R.id.tvregister)
    TextView tvregister;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.lipassword)
    LinearLayout lipassword;
    @BindView(R.id.et_register_code)
    AppCompatEditText etRegisterCode;
    @BindView(R.id.cv_register_countdown)
    CountdownView cvRegisterCountdown;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.forgetpassword)
    TextView forgetpassword;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tvpassword)
    TextView tvpassword;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.li)
    LinearLayout li;
    @BindView(R.id.allselect)
    ImageView allselect;
    @BindView(R.id.llremember)
    LinearLayout llremember;
    @BindView(R.id.liverification)
    LinearLayout liverification;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.privacy)
    TextView privacy;
    /**
     * Holds this activity, assigned in onCreate, so anonymous listeners and dialogs can reach a
     * Context.
     */
    private Context context;

    /**
     * One parser shared by both login responses.
     */
    private Gson gson = new Gson();
    /**
     * Copy of the stored agreement tick, loaded in initView and toggled by the llremember row;
     * Logion checks it before any request is sent.
     */
    private boolean allselectflag = false;
    /**
     * false means the password panel is showing and Logion calls Logincode; true means the
     * verification-code panel is showing and Logion calls register.
     */
    private boolean state = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before initView, which reads preferences and builds a dialog through it.
        context = this;
        initView();
        internationalization();
    }

    private void initView() {

        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .fullScreen(true)      //全屏显示
                .statusBarDarkFont(true)   //状态栏字体为深色
                .init();
        // A caller that passes the extra "loginout" equal to "401" gets a warning dialog saying
        // the login has expired and the user must sign in again.
        if ("401".equals(getIntent().getStringExtra("loginout"))) {
            new ToastDialog.Builder(context)
                    .setType(ToastDialog.Type.WARN)
                    .setMessage("登录失效，请重新登录！")
                    .show();
        }
        // The key is absent on first launch, so the default false leaves the box unticked.
        allselectflag = (boolean) SharedPreferenceUtils.get(context, "Ihaveread", false);
        if (allselectflag) {
            allselect.setImageResource(R.mipmap.icon_real_name_dg_g);
        } else {
            allselect.setImageResource(R.mipmap.icon_real_name_null);
        }


    }

    private void internationalization() {
        // This local lookup shadows the bound tv_text field; both point to the same view id.
        TextView tv_text = findViewById(R.id.tv_text);
        tv_text.setText(LocalManageUtil.getSelectLanguage(this));
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only shows an in-development toast, so the language label is display-only.
                MyToast.showToast("正在开发");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 显示不可通过返回键关闭的弹窗
     */
    private void showDeleteDialog() {
        // Puts the share-frame layout into a rounded dialog that ignores outside touches and sends
        // its keys through keylistener; only the btn_login button closes it.
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_frame_share, null);

        RoundCornerDialog roundCornerDialog = new RoundCornerDialog(this, 0, 0, view, R.style.CustomDialog);

        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);//触摸外面不消失
        roundCornerDialog.setOnKeyListener(keylistener);
        ImageView contentId2 = view.findViewById(R.id.share_cancel);
        //同意

        Button contentId = view.findViewById(R.id.btn_login);
        contentId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();

            }
        });
    }

    /**
     * 屏蔽返回键
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returns true, consuming the event, only for a back press with repeat count 0;
            // auto-repeated back events and every other key return false and get the default
            // handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return event.getRepeatCount() == 0;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back here means the hardware back key never leaves the login screen; other
        // keys keep their default behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tvregister,
            R.id.note,
            R.id.forgetpassword,
            R.id.save_tv,
            R.id.cv_register_countdown,
            R.id.tvpassword,
            R.id.llremember,
            R.id.service,
            R.id.privacy})
    public void onViewClicked(View view) {
        // Handles every id listed in @OnClick, so a new clickable view has to be added both to the
        // annotation and to this switch.
        switch (view.getId()) {
            case R.id.tvregister:
                //注册链接
                startActivityForResult(new Intent(this, RegisterActivity.class), 1000);
                break;
            case R.id.note:
                //切换到验证码登录
                state = true;
                liverification.setVisibility(View.VISIBLE);
                lipassword.setVisibility(View.GONE);
                break;
            case R.id.forgetpassword:
                //忘记密码
                startActivity(PasswordForgetActivity.class);
                break;
            case R.id.cv_register_countdown:
                //获取验证码
                phonegetregWjpwdVerifycode();
                break;
            case R.id.tvpassword:
                //切换到密码登录
                text.setVisibility(View.GONE);
                state = false;
                lipassword.setVisibility(View.VISIBLE);
                liverification.setVisibility(View.GONE);
                break;
            case R.id.save_tv:
                //登录
                Logion();
                break;
            case R.id.llremember:
                //阅读
                if (allselectflag) {
                    allselectflag = false;
                    SharedPreferenceUtils.remove(context, "Ihaveread");
                    allselect.setImageResource(R.mipmap.icon_real_name_null);
                } else {
                    allselectflag = true;
                    SharedPreferenceUtils.put(this, "Ihaveread", true);
                    allselect.setImageResource(R.mipmap.icon_real_name_dg_g);
                }
                break;
            case R.id.service://服务协议
                Intent intent = new Intent(context, WebViewActivity.class);
                // Both agreement pages open WebViewActivity with the full-URL flag "true", a
                // title, and BASE_WEB_URL plus "/service" or "/privacy".
                intent.putExtra(Comm.allurl, "true");
                intent.putExtra(Comm.webtitle, "服务协议");
                intent.putExtra(Comm.urlparms, NetWork.BASE_WEB_URL + "/service");
                startActivity(intent);
                break;
            case R.id.privacy://隐私
                Intent intent1 = new Intent(context, WebViewActivity.class);
                intent1.putExtra(Comm.allurl, "true");
                intent1.putExtra(Comm.webtitle, "隐私协议");
                intent1.putExtra(Comm.urlparms, NetWork.BASE_WEB_URL + "/privacy");
                startActivity(intent1);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void phonegetregWjpwdVerifycode() {
        String phone = mPhoneEt.getText().toString();
        // Nothing is sent unless the phone passes Regular_Utils.isMobiolePhoneNumber; otherwise a
        // toast asks for a correct number.
        if (!Regular_Utils.isMobiolePhoneNumber(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入正确的手机号));
            return;
        } else {
            Map<String, String> map = new HashMap<>();
            // The request carries the app version from NetWork.VersionNumber and the phone number.
            map.put("ver", NetWork.VersionNumber);
            map.put("phone", phone);
            RetrofitHelper.getInstance(context)
                    .getServer()
                    .getregVerifycode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<String>() {
                        @Override
                        public void onSuccess(String result, int code) {
                            MyToast.showToast("验证码已发送请注意查收");
                            text.setVisibility(View.VISIBLE);
                            // The countdown starts only on success; on error the message from
                            // _onError is shown as a toast and no countdown runs.
                            cvRegisterCountdown.start();
                        }

                        @Override
                        public void _onError(String message) {
                            MyToast.showToast(message);
                        }

                        @Override
                        public void _payment(int code) {

                        }

                    });
        }

    }

    /**
     * 登录
     */
    private void Logion() {
        // Example: box ticked and state false leads to Logincode; box ticked and state true leads
        // to register; box unticked shows a toast asking the user to read the agreement, and no
        // request is made.
        if (allselectflag) {
            if (!state) {
                Logincode();

            } else {
                register();
            }
        } else {
            MyToast.showToast(getResources().getString(R.string.请先阅读用户协议));
        }

    }

    // 密码登录
    private void Logincode() {
        // Reads all three fields, and the code field is passed to login even in password mode,
        // where it may be empty.
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString();
        String validation = etRegisterCode.getText().toString();
        Map<String,String> map = new HashMap<>();
        if (!Regular_Utils.isMobiolePhoneNumber(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入正确的手机号));
        } else if (TextUtils.isEmpty(code)) {
            showOneToast(getResources().getString(R.string.请输入密码));
        } else {
            map.put("password",code);
            map.put("lang","zh_CN");
            // Shown before the request; onSuccess and onFailure both dismiss it.
            showWaitingDialog("数据加载中...", false);
            LoginHttp.get().login(phone, validation, code, new MyStringCallback() {
                @Override
                public void onSuccess(String json) {
                    dismissWaitingDialog();
                    // Response code 0 means success; any other code shows the server's msg and
                    // keeps the user on this screen.
                    LoginBean baseBean = gson.fromJson(json, LoginBean.class);
                    if (baseBean.code == 0) {
                        UserHelper.get().saveUserInfo(baseBean);
                        Intent intent = new Intent(LoginActivity.this, ViewPagerActivity.class);
                        startActivity(intent);
                        // finish removes the login screen from the back stack, so pressing back in
                        // the main pager does not return here.
                        finish();
                        showOneToast("登陆成功！");
                    } else {
                        MyToast.showToast(baseBean.msg);
                    }
                }

                @Override
                public void onFailure(String message, Throwable e) {
                    dismissWaitingDialog();
                    MyToast.showToast(message);
                }
            });

        }


    }

    //验证码登录
    private void register() {
        String phone = mPhoneEt.getText().toString();
        String validation = etRegisterCode.getText().toString();
        // Same phone check as the password path, followed by a check that the code is not empty.
        if (!Regular_Utils.isMobiolePhoneNumber(phone)) {
            MyToast.showToast(getResources().getString(R.string.请输入正确的手机号));

        } else if (TextUtils.isEmpty(validation)) {
            showOneToast(getResources().getString(R.string.请输入验证码));
        } else {
            // Sends only the phone and code; a success is handled the same way as in Logincode.
            LoginHttp.get().registrationLogin(phone, validation, new MyStringCallback() {
                @Override
                public void onSuccess(String json) {
                    dismissWaitingDialog();
                    LoginBean baseBean = gson.fromJson(json, LoginBean.class);
                    if (baseBean.code == 0) {
                        UserHelper.get().saveUserInfo(baseBean);
                        Intent intent = new Intent(LoginActivity.this, ViewPagerActivity.class);
                        startActivity(intent);
                        finish();
                        showOneToast("登陆成功！");
                    } else {
                        MyToast.showToast(baseBean.msg);
                    }
                }

                @Override
                public void onFailure(String message, Throwable e) {
                    MyToast.showToast(message);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a registration result with code 1001 is used, and it fills the phone field from the
        // "phone" extra.
        if (requestCode == 1000 && resultCode == 1001) {
            String phone = data.getStringExtra("phone");
            mPhoneEt.setText(phone);
        }
    }

}
