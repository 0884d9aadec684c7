/*
 * Collects an identity verification: a real name, an ID number, and photos of the front and back
 * of the card. Tapping an empty photo slot sets status to that side and opens the picture
 * selector. onActivityResult stores the pick in that side's list and passes its path to
 * updateFile. updateFile uploads the file and, on success, saves the returned string as frontPhoto
 * or backPhoto and shows it in the slot. Tapping a filled slot previews the picked image, and the
 * cancel icons clear a side. updateUserIdAuth checks that all four values are present and submits
 * them with the token.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.api.RetrofitHelperfile;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.ReturnCodeMsgEnum;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.SharedPreferenceUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_Authentication extends BaseActivity {

    @BindView(R.id.ivapp)
    ImageView ivapp;
    @BindView(R.id.share_cancel1)
    ImageView shareCancel1;
    @BindView(R.id.zj)
    TextView zj;
    @BindView(R.id.store)
    ImageView store;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.share_cancel2)
    ImageView shareCancel2;
    @BindView(R.id.wen)
    TextView wen;
    @BindView(R.id.iv_reuse)
    ImageView ivReuse;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identitycard)
    EditText etIdentitycard;
    @BindView(R.id.save_tv)
    TextView saveTv;

    /**
     * Set in init and used for Glide loads, toasts and preferences inside the callbacks.
     */
    private Context context;
    /**
     * 1 means the front photo is being picked and 2 the back; onActivityResult and updateFile
     * read it to choose the side.
     */
    private int status = 1;
    /**
     * Holds the string the upload returned for the front photo. Null means no front photo yet, and
     * both the store tap and updateUserIdAuth test it.
     */
    private String frontPhoto = null;
    private String backPhoto = null;
    /**
     * Media picked for the front side, kept so a tap on a filled slot can preview it; selectList2
     * does the same for the back side.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();


    @Override
    protected void init() {
        context = Activity_Authentication.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivapp, R.id.share_cancel1, R.id.store, R.id.share_cancel2, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // ivapp is the back slot. With no back photo uploaded, it sets status to 2 and opens
            // the selector; otherwise it previews the first picked back image, at position 0.
            case R.id.ivapp:
                if (backPhoto == null) {
                    status = 2;
                    PictureSelecto();
                } else {
                    if (selectList2 != null && selectList2.size() > 0) {
                        PictureSelector.create(Activity_Authentication.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(0, selectList2);
                    }
                }
                break;
            case R.id.save_tv:
                updateUserIdAuth();
                break;
            // Acts only when a front image was picked. It hides the cancel icon, forgets both the
            // pick and the uploaded value, and puts the placeholder image back.
            case R.id.share_cancel1:
                if (selectList != null && selectList.size() > 0) {
                    shareCancel1.setVisibility(View.GONE);
                    selectList.clear();
                    frontPhoto = null;
                    Glide.with(context).load(R.mipmap.front_icon).into(store);
                }
                break;
            // store is the front slot. status is set after PictureSelecto returns, which still
            // works because forResult only launches the picker; the result arrives later in
            // onActivityResult, when status is already 1.
            case R.id.store:
                if (frontPhoto == null) {
                    PictureSelecto();
                    status = 1;
                } else {
                    if (selectList != null && selectList.size() > 0) {
                        PictureSelector.create(Activity_Authentication.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(0, selectList);
                    }
                }
                break;
            // Clears the back side in the same way as share_cancel1 clears the front, restoring
            // the reverse placeholder in ivapp.
            case R.id.share_cancel2:
                if (selectList2 != null && selectList2.size() > 0) {
                    backPhoto = null;
                    shareCancel2.setVisibility(View.GONE);
                    selectList2.clear();
                    Glide.with(context).load(R.mipmap.reverse_icon).into(ivapp);
                }
                break;
        }
    }


    /**
     * 提交身份验证
     */
    private void updateUserIdAuth() {
        String realName = etName.getText().toString();
        String identityCard = etIdentitycard.getText().toString();
        // Checks run in form order and stop at the first missing value, so one toast appears per
        // tap. The photo checks test the uploaded strings, not the picked files, so a pick whose
        // upload failed still counts as missing.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showOne(getApplicationContext(), getResources().getString(R.string.请输入您的名字));
            return;
        }
        if (TextUtils.isEmpty(identityCard)) {
            ToastUtil.showOne(getApplicationContext(), getResources().getString(R.string.请输入您的证件号码));
            return;
        }
        if (TextUtils.isEmpty(frontPhoto)) {
            ToastUtil.showOne(getApplicationContext(), getResources().getString(R.string.请选正面照));
            return;
        }
        if (TextUtils.isEmpty(backPhoto)) {
            ToastUtil.showOne(getApplicationContext(), getResources().getString(R.string.请选反面照));
            return;
        }

        // The request sends the API version, the session token, the two uploaded photo strings,
        // the ID number and the name as one string map.
        Map<String, String> map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("frontPhoto", frontPhoto);
        map.put("backPhoto", backPhoto);
        map.put("idNumber", identityCard);
        map.put("realName", realName);
        showWaitingDialog("数据加载中...", true);
        // The call runs on an IO thread and its callbacks come back on the main thread, where they
        // may touch views and finish the activity.
        RetrofitHelper.getInstance(getApplicationContext()).getServer().updateUserIdAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String response, int totalPages) {
                        // Only a totalPages of 0 counts as accepted: the name is saved to
                        // preferences under realName and the screen closes. Any other value just
                        // closes the dialog and leaves the form open.
                        if (totalPages == 0) {
                            SharedPreferenceUtils.put(context, "realName", realName);
                            ToastUtil.showOne(getApplicationContext(), getResources().getString(R.string.提交));
                            finish();
                        }
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _onError(String msg) {
                        // The server's error text is mapped through ReturnCodeMsgEnum before it is
                        // shown, and also logged.
                        ToastUtil.show(context, ReturnCodeMsgEnum.ChineseMsg(msg));
                        LogUili.getInstance().e(msg);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int code) {
                    }
                });
    }

    /**
     * 图片选择器
     */
    private void PictureSelecto() {
        // Opens the gallery for images with a camera option. One image can be chosen, and the
        // picker returns as soon as it is chosen. Compression is on. The pick comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(Activity_Authentication.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat("image/png")
                .isCompress(true)
                .synOrAsy(false)
                .isPreviewEggs(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 获取拍照图片成功的方法回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; the size check below is what skips a pick that returned nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                if (status == 1) {
                    // The pick is kept so the slot can preview it later, whether or not the upload
                    // succeeds.
                    selectList.addAll(list);
                } else if (status == 2) {
                    selectList2.addAll(list);
                }
                // There is one upload per pick, and the side is decided by status when the
                // upload starts.
                updateFile(TypeMapUtlis.RealPath(list));
            }
        }
    }

    /**
     * 上传文件
     */
    private void updateFile(String filePath) {
        // An empty path shows a toast and starts no upload.
        if (TextUtils.isEmpty(filePath)) {
            MyToast.showToast("请选择图片");
            return;
        }
        try {
            File file = new File(filePath);
            // The image is sent as a multipart part named file, under its own file name. A second
            // text part carries TypeMapUtlis.ServerAPI() followed by sfz.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part photoPart
                    = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), TypeMapUtlis.ServerAPI() + "sfz");
            // status is copied here so the reply updates the side this upload was started for,
            // even if the other slot is tapped and status changes before the reply arrives.
            final int side = status;
            showWaitingDialog("数据加载中...", true);
            RetrofitHelperfile.getInstance(getApplicationContext()).getServer().upload(photoPart, description)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<String>() {
                        @Override
                        public void onSuccess(String response, int totalPages) {

                            // The response string is both the image Glide loads into the slot and
                            // the value later submitted as frontPhoto or backPhoto. The cancel
                            // icon appears so the side can be cleared.
                            if (side == 1) {
                                shareCancel1.setVisibility(View.VISIBLE);
                                Glide.with(context).load(response).into(store);
                                frontPhoto = response;
                            }
                            if (side == 2) {
                                shareCancel2.setVisibility(View.VISIBLE);
                                Glide.with(context).load(response).into(ivapp);
                                backPhoto = response;
                            }
                            dismissWaitingDialog();
                        }

                        @Override
                        public void _onError(String msg) {
                            // On failure the side's photo string stays as it was, so a new pick
                            // that fails leaves the slot empty for the submit check.
                            dismissWaitingDialog();
                            ToastUtil.show(context, ReturnCodeMsgEnum.ChineseMsg(msg));
                        }

                        @Override
                        public void _payment(int code) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_authentication;
    }
}
