/*
 * Sends the user's typed question as feedback. The submit button reads the text box, stops with a
 * toast on empty input, and posts the text with the app version and the user's token through
 * RetrofitHelper. A waiting dialog covers the request. On success the screen shows a message and
 * closes. On error it logs and toasts the message and stays open, so the text is kept for another
 * try.
 */
package com.telrivo.zkyp.ui.activity.homesidebar;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问题反馈: sends the typed question to userProblemFeedback and closes on success.
 */
public class Activity_QuestionCouple extends BaseActivity {

    /**
     * Set in init before the submit listener exists, so userProblemFeedback can always read it.
     */
    private EditText questionEt;

    @Override
    protected int getLayout() {
        return R.layout.activity_questioncouple;
    }

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        questionEt = findViewById(R.id.question_et);
        tvTitle.setText("问题反馈");
        // Each tap starts a new request. The waiting dialog shown in userProblemFeedback is the
        // only thing that holds back a second tap.
        findViewById(R.id.layout_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userProblemFeedback();
            }
        });
    }

    /**
     * 用户反馈
     */
    private void userProblemFeedback() {
        // Trimming first means input of only spaces or line breaks counts as empty and is rejected
        // like no input.
        String content = questionEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToast.showToast("请输入您的问题");
            return;
        }
        // The server gets three keys: ver, token and content.
        Map<String, Object> map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("content", content);
        showWaitingDialog("提交中...", false);
        // The request runs on the io scheduler, and the callbacks come back on the main thread,
        // where they may touch the dialog, toast and activity.
        RetrofitHelper.getInstance(this)
                .getServer().userProblemFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, int code) {
                        // The dialog is dismissed on both the success and the error path, so it
                        // never stays up after the reply.
                        dismissWaitingDialog();
                        // The server's text when it sends one, else the app's own.
                        MyToast.showToast(TextUtils.isEmpty(s) ? getResources().getString(R.string.操作成功) : s);
                        // The activity closes only after a successful reply.
                        finish();
                    }

                    @Override
                    public void _onError(String message) {
                        // An error leaves the activity open with the typed text still in the box.
                        dismissWaitingDialog();
                        LogUili.getInstance().e(message);
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }
}
