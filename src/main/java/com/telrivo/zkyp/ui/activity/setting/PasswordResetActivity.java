/*
 * Lets a logged-in user change the account password in one of two modes: old password plus new
 * password, or new password plus an SMS code sent to the stored phone number. The boolean state
 * picks the mode. Tapping tvRight flips it and swaps which input section is visible, and the
 * commit button reads it to choose updatePassword or getverifycodeByPwd. Each request is a string
 * map holding the version number and user data from UserHelper; it runs on an IO thread and is
 * handled on the main thread. A successful change shows a dialog whose dismissal calls loginout,
 * which clears the session and returns to LoginActivity.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.ui.activity.LoginActivity;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.CountdownView;
import com.telrivo.zkyp.view.PasswordEditText;
import com.telrivo.zkyp.view.dialog.BaseDialog;
import com.telrivo.zkyp.view.dialog.MessageDialog;
import com.telrivo.zkyp.view.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen that collects the password-change input, sends it to the server and, on success, forces a
 * fresh login.
 */
public class PasswordResetActivity extends BaseActivity {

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
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.btn_password_reset_commit)
    AppCompatButton btnPasswordResetCommit;
    @BindView(R.id.oldpwd)
    PasswordEditText oldpwd;
    @BindView(R.id.newpassword2)
    PasswordEditText newpassword2;
    @BindView(R.id.Adaptive)
    TextView Adaptive;
    @BindView(R.id.llpw)
    LinearLayout llpw;
    /**
     * Holds this activity, set in init; it is used as the Context for Retrofit, dialogs and the
     * LoginActivity intent.
     */
    private Context context;
    @BindView(R.id.et_register_code)
    AppCompatEditText etRegisterCode;
    @BindView(R.id.cv_register_countdown)
    CountdownView cvRegisterCountdown;
    @BindView(R.id.rlcode)
    RelativeLayout rlcode;
    /**
     * false means old/new password mode with llpw shown; true means SMS code mode with rlcode
     * shown. Only the tv_right click changes it.
     */
    private boolean state = false;

    /**
     * Fills in the static parts of the screen. tvRight starts with the label that offers the
     * switch to code mode, matching state == false, and phone shows the number the code will be
     * sent to.
     */
    @Override
    protected void init() {
        context = this;
        TextView title = findViewById(R.id.tvTitle);
        title.setText(getResources().getString(R.string.修改密码));
        tvRight.setText("切换验证码修改");
        tvRight.setVisibility(View.VISIBLE);
        phone.setText(UserHelper.get().getPhone());
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    protected void initListener() {

    }

    /**
     * Single click handler for the commit button, the countdown view and the toolbar's right text.
     */
    @OnClick({R.id.btn_password_reset_commit, R.id.cv_register_countdown, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_password_reset_commit:
                // The same button submits either mode. With state false it checks the old
                // password, and with state true it checks the SMS code.
                if (!state) {
                    updatePassword();
                } else {
                    getverifycodeByPwd();
                }
                break;
            // Tapping the countdown view asks the server to send the SMS code.
            case R.id.cv_register_countdown:
                phonegetregWjpwdVerifycode();
                break;
            case R.id.tv_right:
                // Toggle example: starting from false, the first tap hides llpw, shows rlcode,
                // relabels tvRight and sets state to true, and a second tap reverses all three.
                // The label always names the mode you would switch to.
                if (!state) {
                    llpw.setVisibility(View.GONE);
                    rlcode.setVisibility(View.VISIBLE);
                    tvRight.setText("切换密码修改");
                    state = true;
                } else {
                    llpw.setVisibility(View.VISIBLE);
                    rlcode.setVisibility(View.GONE);
                    tvRight.setText("切换验证码修改");
                    state = false;
                }
                break;
        }
    }

    /**
     * Requests an SMS code for the phone stored in UserHelper; the user cannot type a different
     * number here.
     */
    private void phonegetregWjpwdVerifycode() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("ver", NetWork.VersionNumber);
        data.put("phone", UserHelper.get().getPhone());
        RetrofitHelper.getInstance(context).getServer().getregVerifycode(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {

                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String response, int code) {
                        MyToast.showToast("验证码已发送请注意查收");
                        // The countdown starts only after the server accepts the request. A failed
                        // request shows just the server message and does not start it.
                        cvRegisterCountdown.start();
                    }


                });
    }

    /**
     * Changes the password using the SMS code instead of the old password.
     */
    private void getverifycodeByPwd() {
        String code = etRegisterCode.getText().toString();
        String password = newpassword2.getText().toString();
        // Checks run in this order, so if both fields are empty only the password prompt appears.
        // Nothing is sent until both are filled.
        if (TextUtils.isEmpty(password)) {
            MyToast.showToast(getResources().getString(R.string.请输入密码));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(getResources().getString(R.string.请输入验证码));
            return;
        }
        // Sends the phone number, the new password, the entered code and the current session token
        // together.
        Map<String, String> data = new HashMap<String, String>();
        data.put("ver", NetWork.VersionNumber);
        data.put("phone", UserHelper.get().getPhone());
        data.put("password", password);
        data.put("verifyCode", code);
        data.put("token", UserHelper.get().getToken());
        RetrofitHelper.getInstance(context).getServer().getverifycodeByPwd(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String response, int code) {
                        // Every way of closing this dialog (confirm, cancel or dismiss) ends in
                        // its dismiss listener, which alone calls loginout(), so the user is sent
                        // back to log in once.
                        new MessageDialog.Builder(context)
                                // 标题可以不用填写
                                .setTitle("")
                                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                    @Override
                                    public void onDismiss(BaseDialog dialog) {
                                        loginout();
                                    }
                                })
                                // 内容必须要填写
                                .setMessage("修改成功,请重新登陆。")
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(null)
                                .setAutoDismiss(true)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {

                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                    }

                                }).show();
                    }

                    @Override
                    public void _payment(int code) {

                    }

                    // Shows the server's message as a warning dialog. The typed inputs are left as
                    // they are, so the user can correct them and submit again.
                    @Override
                    public void _onError(String msg) {
                        new ToastDialog.Builder(context)
                                .setType(ToastDialog.Type.WARN)
                                // 提示文本
                                .setMessage(msg)
                                .show();
                    }
                });
    }

    /**
     * Changes the password by checking the old one.
     */
    private void updatePassword() {
        // These locals shadow the view fields with the same names, so the fields are reached
        // through this.
        String oldpwd = this.oldpwd.getText().toString();
        String newpassword2 = this.newpassword2.getText().toString();
        // The old password is checked before the new one, and an empty field stops the request
        // with a toast.
        if (TextUtils.isEmpty(oldpwd)) {
            MyToast.showToast(getResources().getString(R.string.输入旧密码));
            return;
        }
        if (TextUtils.isEmpty(newpassword2)) {
            MyToast.showToast(getResources().getString(R.string.请输入新密码));
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", UserHelper.get().getToken());
            params.put("ver", NetWork.VersionNumber);
            params.put("oldpwd", oldpwd);
            params.put("password", newpassword2);
            params.put("type", "1");
            RetrofitHelper.getInstance(context).getServer().updateCommonPwd(params).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<String>() {
                @Override
                public void onSuccess(String response, int code) {
                    // Same success flow as the code mode: any way of closing the dialog runs the
                    // dismiss listener, which calls loginout once.
                    new MessageDialog.Builder(context)
                            // 标题可以不用填写
                            .setTitle("")
                            .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                @Override
                                public void onDismiss(BaseDialog dialog) {
                                    loginout();
                                }
                            })
                            // 内容必须要填写
                            .setMessage("修改成功,请重新登陆。")
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(null)
                            .setAutoDismiss(true)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }

                            }).show();

                }

                @Override
                public void _payment(int code) {

                }

                // Errors from the server appear as a warning dialog, and the screen stays open so
                // the user can retry.
                @Override
                public void _onError(String msg) {
                    new ToastDialog.Builder(context)
                            .setType(ToastDialog.Type.WARN)
                            // 提示文本
                            .setMessage(msg)
                            .show();
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Ends the server session. The local logout, the jump to LoginActivity and finish() happen
     * after the server call returns. If the call fails, _onError still clears the local session
     * and sends the user back to log in.
     */
    private void loginout() {
        try {
            Map<String, String> params = new HashMap<>();
            // The token is read here, before either callback calls UserHelper.logout, so the
            // server receives the session that is being ended.
            params.put("token", UserHelper.get().getToken());
            params.put("ver", NetWork.VersionNumber);
            RetrofitHelper.getInstance(context).getServer().loginOut(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<String>() {
                        @Override
                        public void onSuccess(String response, int code) {
                            UserHelper.get().logout();
                            startActivity(new Intent(context, LoginActivity.class));
                            finish();
                        }

                        @Override
                        public void _payment(int code) {
                        }

                        @Override
                        public void _onError(String msg) {
                            UserHelper.get().logout();
                            startActivity(new Intent(context, LoginActivity.class));
                            finish();
                        }

                    });
        } catch (Exception ex) {

        }
    }

    /**
     * Layout for this screen. It must contain every id bound in onCreate, including both input
     * sections, or binding fails.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_password_forget;
    }

}
