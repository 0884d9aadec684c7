/*
 * Creates a share in a single dialog whose views change in place. The panel starts with the
 * validity choices; a click hides them and posts the request, and the subscriber then either swaps
 * the message for the link and code and reveals the copy button, or restores the choices. The
 * click handlers capture the same dialog, message, choices and copy views, so each state change
 * edits what is on screen. The request runs on the io scheduler and its result comes back on the
 * main thread, where these views may be changed.
 */
package com.telrivo.zkyp.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.bean.FileShare;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享弹窗: the user picks how long the link stays valid, the share of the chosen files, folders or
 * backup is created on the server (api/saveShare), and the dialog then shows its link and
 * extraction code with a button that copies both.
 */
public class Dialog_share {

    /**
     * Validity choices and the termValidity sent for each, in days; 0 means permanent.
     */
    private static final String[] VALIDITY_LABELS = {"7天", "永久"};
    /**
     * Read by the same index as VALIDITY_LABELS, whose length bounds the loop, so both arrays need
     * the same length and order.
     */
    private static final int[] VALIDITY_DAYS = {7, 0};

    public static void share(final Context context, final SaveShare saveShare) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // The message's vertical padding is half of this: at density 2, pad is 40 px and the
        // message gets 20 px above and below.
        int pad = BaseDialog.dp(context, 20);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth(BaseDialog.dp(context, 280));
        TextView title = BaseDialog.text(context, "分享文件", 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        panel.addView(title);
        final TextView message = BaseDialog.text(context, "请选择链接有效期", 15);
        message.setPadding(0, pad / 2, 0, pad / 2);
        panel.addView(message);
        final LinearLayout choices = new LinearLayout(context);
        choices.setGravity(Gravity.CENTER);
        panel.addView(choices);
        final TextView copy = BaseDialog.button(context, "复制链接及提取码");
        // Its click handler is set only in onSuccess, once there is a link to copy.
        copy.setVisibility(View.GONE);
        panel.addView(copy);
        TextView close = BaseDialog.button(context, context.getString(R.string.common_cancel));
        panel.addView(close);

        final RoundCornerDialog dialog = new RoundCornerDialog(context, 0, 0, panel, R.style.CustomDialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        for (int i = 0; i < VALIDITY_LABELS.length; i++) {
            // The loop index changes, so each listener captures its own choice's days through this
            // final local.
            final int days = VALIDITY_DAYS[i];
            TextView choice = BaseDialog.button(context, VALIDITY_LABELS[i]);
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the choices hidden, no second request can start while this one runs.
                    choices.setVisibility(View.GONE);
                    message.setText("正在创建分享链接...");
                    saveShare(context, saveShare, days, new HttpResultSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object data, int code) {
                            // The data arrives untyped; fastjson writes it back to JSON and Gson
                            // reads that into FileShare.DataBean.
                            FileShare.DataBean share = new Gson().fromJson(JSON.toJSONString(data), FileShare.DataBean.class);
                            // The copied text keeps link and code on one line, while the message
                            // shows them on two.
                            final String link = "链接:" + share.getCallLink() + "   提取码:" + share.getSharePwd();
                            message.setText("链接:" + share.getCallLink() + "\n提取码:" + share.getSharePwd());
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CopyDialogUtils.Copy(context, link);
                                    MyToast.showToast(context.getString(R.string.复制成功));
                                    dialog.dismiss();
                                }
                            });
                        }

                        // A failed request brings the choices back, so the user can try again.
                        @Override
                        public void _onError(String error) {
                            MyToast.showToast(error);
                            message.setText("请选择链接有效期");
                            choices.setVisibility(View.VISIBLE);
                        }

                        // A 402 ends the request as well, so the dialog does not stay waiting.
                        @Override
                        public void _payment(int code) {
                            _onError("操作失败");
                        }
                    });
                }
            });
            choices.addView(choice);
        }
        dialog.show();
    }

    /**
     * Sends only the ids the caller set: a share holds files and folders, or one backup.
     */
    private static void saveShare(Context context, SaveShare saveShare, int days, HttpResultSubscriber<Object> subscriber) {
        HashMap<String, Object> map = new HashMap<>();
        // Token and version go with every share request, whatever ids it holds.
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        // TextUtils.isEmpty is true for null as well, so an unset id is left out of the map.
        if (!TextUtils.isEmpty(saveShare.getFileIds())) {
            map.put("fileIds", saveShare.getFileIds());
        }
        if (!TextUtils.isEmpty(saveShare.getDirectoryIds())) {
            map.put("directoryIds", saveShare.getDirectoryIds());
        }
        if (!TextUtils.isEmpty(saveShare.getBackupId())) {
            map.put("backupId", saveShare.getBackupId());
        }
        map.put("termValidity", days);
        RetrofitHelper.getInstance(context).getServer().saveShare(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
