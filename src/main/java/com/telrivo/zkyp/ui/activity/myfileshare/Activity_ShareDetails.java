/*
 * Shows one file share passed in by the caller and lets the user copy its extraction code, cancel
 * the share, or restore or copy its link. init() fills the icon, name, dates, code and counters
 * from the FileShare.DataBean in the intent, and it picks the recover button's label from
 * validType. A cancel or restore click sets the status field and then calls delFileShare. That
 * call's success callback reads the same field to decide how the screen ends: result 1002 for a
 * cancel, or 1001 carrying the new validity text for a restore. The copy actions only pass text to
 * CopyDialogUtils.Copy and show a toast.
 */
package com.telrivo.zkyp.ui.activity.myfileshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.DelFileShare;
import com.telrivo.zkyp.bean.FileShare;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.checklocal.FileUtils;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.dialog.CopyDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享详情
 */
public class Activity_ShareDetails extends BaseActivity {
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
    @BindView(R.id.file_icon_imv)
    ImageView fileIconImv;
    @BindView(R.id.filename)
    TextView filename;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.validTime)
    TextView validTime;
    @BindView(R.id.t)
    TextView t;
    @BindView(R.id.sharePwd)
    TextView sharePwd;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.accessedNum)
    TextView accessedNum;
    @BindView(R.id.saveNum)
    TextView saveNum;
    @BindView(R.id.downNum)
    TextView downNum;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.recover)
    TextView recover;
    /**
     * Copied from the share in init(). A value of 1 labels the recover button as a restore and 2
     * as copy link; any other value keeps the layout's label.
     */
    private int validType;
    private Context context;
    /**
     * Set by a click just before delFileShare runs and sent as the request's status. The success
     * callback reads the field again instead of capturing it, so the last value set decides the
     * outcome.
     */
    private int status = 0;//0 1 -1
    /**
     * The share shown on this screen, taken from the intent extra "data"; every later action reads
     * its id, validType, link or code.
     */
    private FileShare.DataBean data;
    /**
     * Extraction code, kept for both copy actions.
     */
    private String sharePwd1;

    @Override
    protected void init() {
        context = this;
        tvTitle.setText(getResources().getString(R.string.分享详情));
        Intent intent = getIntent();
        // The caller must supply a FileShare.DataBean under "data"; if the extra is missing, data
        // is null and the next line throws.
        data = (FileShare.DataBean) intent.getSerializableExtra("data");
        validType = data.getValidType();
        if (validType == 1) {
            recover.setText(getResources().getString(R.string.恢复链接));

        }
        if (validType == 2) {
            recover.setText(getResources().getString(R.string.复制链接));
        }
        // Type 2 gets the folder icon. Type 1 gets an icon chosen from the file name, or the
        // unknown icon when that lookup returns 0. Any other type keeps whatever the layout shows.
        int fileType = data.getFileType();
        if (fileType == 2) {//文件夹
            Glide.with(context).load(R.mipmap.folder).into(fileIconImv);
        }
        if (fileType == 1) {

            int fileIconByPath = FileUtils.getFileIconByPath(data.getFileName());
            if (fileIconByPath != 0) {
                Glide.with(context).load(fileIconByPath).into(this.fileIconImv);
            } else {
                fileIconImv.setImageResource(R.mipmap.unknoaw);
            }

        }
        filename.setText(data.getFileName());
        sharePwd1 = data.getSharePwd();
        createTime.setText(data.getCreateTime());
        validTime.setText(data.getValidTime());
        sharePwd.setText(sharePwd1);
        // The counters are ints, so they are converted to String first; setText with an int would
        // be read as a string resource ID.
        accessedNum.setText(String.valueOf(data.getAccessedNum()));
        saveNum.setText(String.valueOf(data.getSaveNum()));
        downNum.setText(String.valueOf(data.getDownNum()));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sharedetails;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to this activity's window after the
        // base onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the three buttons and switches on the clicked view's ID.
     */
    @OnClick({R.id.cancel, R.id.copy, R.id.recover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // status must be set before the request, because delFileShare sends it and its
                // callback reads it afterwards.
                status = -1;
                delFileShare(String.valueOf(data.getId()));


                break;
            case R.id.copy:
                // Copies only the extraction code with its label; for example, code abcd yields "
                // 提取码:abcd".
                CopyDialogUtils.Copy(context, "   提取码:" + sharePwd1);
                MyToast.showToast("复制成功");
                break;
            case R.id.recover:
                // Reads validType from data again rather than from the field. Type 1 sends a
                // restore request with status 1; any other type copies the link and the code
                // together as "链接:" + link + "   提取码:" + code.
                if (data.getValidType() == 1) {

                    status = 1;
                    delFileShare(String.valueOf(data.getId()));
                } else {
                    CopyDialogUtils.Copy(context, "链接:" + data.getCallLink() + "   提取码:" + sharePwd1);
                    MyToast.showToast("复制成功");
                }
                break;
        }
    }


    /**
     * Sends the share's id and the current status to the delFileShare endpoint on an IO thread and
     * handles the reply on the main thread. A waiting dialog stays up until either success or
     * error arrives.
     */
    public void delFileShare(String fileid) {

        HashMap<String, Object> maps = new HashMap<>();
        // The token comes from UserHelper, type is always 1, and ver comes from
        // NetWork.VersionNumber.
        maps.put("token", UserHelper.get().getToken());

        maps.put("id", fileid);
        maps.put("status", status);//status         Int     -1 取消 1恢复
        maps.put("type", 1);
        maps.put("ver", NetWork.VersionNumber);

        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(maps.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .delFileShare(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void onSuccess(Object t, int code_status) {
                        /**
                         * 如果status=-1 则改为取消 status不等于-1  则改为恢复
                         * */
                        dismissWaitingDialog();
                        // The untyped result is written back to JSON text with fastjson and then
                        // parsed by Gson as a list of DelFileShare.DataBean, so the body has to be
                        // a JSON array for this to succeed.
                        String jsonStr = JSON.toJSONString(t);
                        Gson gson = new Gson();

                        ArrayList<DelFileShare.DataBean> shares = gson.fromJson(jsonStr, new TypeToken<List<DelFileShare.DataBean>>() {
                        }.getType());
                        dismissWaitingDialog();
                        // Cancelling closes the screen with result 1002, so the list drops the row.
                        if (status == -1) {
                            setResult(1002);
                            finish();
                        }
                        // A restore finishes only when the reply holds at least one item. The
                        // first item's termValidity becomes the "termValidity" extra: 0 gives "永久"
                        // and 7 gives "7天", returned with result 1001. With an empty reply the
                        // screen stays open and only the toast appears.
                        if (status == 1 && shares != null && shares.size() > 0) {
                            int termValidity = shares.get(0).getTermValidity();
                            Intent intent = new Intent();
                            intent.putExtra("termValidity", termValidity == 0 ? "永久" : termValidity + "天");
                            getActivity().setResult(1001, intent);
                            getActivity().finish();
                        }

                        // Shown after either outcome, even after finish() has already been called
                        // above.
                        MyToast.showToast(getResources().getString(R.string.操作成功));
                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                        dismissWaitingDialog();
                    }
                });


    }
}
