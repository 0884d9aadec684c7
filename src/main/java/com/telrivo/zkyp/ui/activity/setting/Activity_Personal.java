/*
 * Shows the signed-in user's profile and lets the user change the avatar and nickname. init fills
 * the name, phone and round avatar from a UserInfoBean.DataBean passed as the "data" intent extra,
 * and keeps its id. Tapping the avatar row opens a single-image picker. Its result comes back
 * through onActivityResult under request code 188 and is uploaded by updateFile, which then saves
 * the returned URL through updateUserInfo. The nickname row goes through an input dialog into the
 * same updateUserInfo call, and two other rows open the authentication and IPFS screens.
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
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.api.RetrofitHelperfile;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.UserInfoBean;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.ipfs.IpfsService;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.utils.ticketthird.ThirdUpdateService;
import com.telrivo.zkyp.view.CircleImageView;
import com.telrivo.zkyp.view.dialog.BaseDialog;
import com.telrivo.zkyp.view.dialog.InputDialog;
import com.telrivo.zkyp.view.dialog.ToastDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_Personal extends BaseActivity {

    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.Adaptive)
    TextView Adaptive;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.authentication)
    TextView authentication;
    @BindView(R.id.civhead)
    CircleImageView civhead;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.rl7)
    RelativeLayout rl7;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.rl8)
    RelativeLayout rl8;
    /**
     * Set to this activity in init and used as the Glide and dialog context, including inside
     * network callbacks.
     */
    private Context conetxt;
    /**
     * Profile id from the intent extra, sent as "id" in every profile update; it stays 0 when init
     * returns early because no extra was given.
     */
    private  int id;
    @Override
    protected int getLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        conetxt = this;
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        tvTitle.setText("个人信息");

        // The IPFS row is shown only when IpfsService.result1 has been set; otherwise it is
        // removed from the layout.
        if (IpfsService.result1 == null){
            rl8.setVisibility(View.GONE);
        }
        UserInfoBean.DataBean data = (UserInfoBean.DataBean) getIntent().getSerializableExtra("data");
        // Without the extra, name and phone keep whatever text the layout defines, no avatar is
        // loaded, and id stays 0.
        if (data==null){
            return;
        }
        final String headImg = data.getHeadImg();
        name.setText(data.getNickName());
        // A null or empty URL leaves civhead with its layout image instead of asking Glide to load
        // nothing; CircleCrop crops the loaded bitmap to a circle.
        if (headImg != null && !"".equals(headImg)){
            Glide.with(conetxt).load(headImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civhead);
        }
        phone.setText(data.getPhone());
        id = data.getId();

    }

    /**
     * The switch handles rl, rl2, rl6 and rl8; the other rows listed in the annotation reach no
     * case.
     */
    @OnClick({R.id.rl, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl:
               PictureSelecto();
                break;
            case R.id.rl2:
                updateNickNameView();
                break;
            case R.id.rl6:
                startToActivity( Activity_Authentication.class);

                break;
            case R.id.rl8:

                startToActivity( Activity_Ipfs.class);
                break;
        }
    }

    /**
     * Opens the gallery for exactly one image, with a camera button. The choice is delivered to
     * onActivityResult with request code 188, which must match the case there.
     */
    private void PictureSelecto() {
        PictureSelector.create(Activity_Personal.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)//主题样式
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isPageStrategy(true)//是否开启分页策略
                .isMaxSelectEnabledMask(true)//选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)//同时选择图片的个数
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isSingleDirectReturn(true)//单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat("image/png")// 拍照保存图片格式
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//压缩开启同步还是异步true为同步 false为异步
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read, so an empty or null list is what stops an upload.
        switch (requestCode) {
            case 188:
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list != null && list.size()>0){
                    //上传文件
                    updateFile(TypeMapUtlis.RealPath(list));
                }
                break;
        }
    }

    /**
     * Uploads the file at picurl as multipart part "file", with a second text part of
     * TypeMapUtlis.ServerAPI() followed by "tx". The subscriber expects the new image URL as its
     * String result. A waiting dialog covers the request and is dismissed on success or error.
     * Exceptions thrown while building or starting the request are caught with no toast.
     */
    private void updateFile(String picurl) {
        if (TextUtils.isEmpty(picurl)){
            MyToast.showToast("请选择图片");
            return;
        }
        try {
            File file = new File(picurl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            RequestBody ids = RequestBody.create(MediaType.parse("text/plain"), TypeMapUtlis.ServerAPI()+"tx");
            showWaitingDialog("数据加载中...", true);
            RetrofitHelperfile.getInstance(getApplicationContext()).getServer()
                    .upload(body, ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<String>() {
                        @Override
                        public void onSuccess(String imgUrl,int code) {
                            // Dismissed before updateUserInfo opens its own waiting dialog for the
                            // second request.
                            dismissWaitingDialog();
                            Glide.with(conetxt).load(imgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civhead);
                            updateUserInfo(imgUrl,"", new ThirdUpdateService() {
                                @Override
                                public void renew(String headimgurl, String name) {

                                }
                            });
                        }
                        @Override
                        public void _onError(String message) {
                            dismissWaitingDialog();
                            LogUili.getInstance().e(message);
                            MyToast.showToast(message);
                        }

                        @Override
                        public void _payment(int code) {
                        }
                    });
        }catch (Exception e){
        }
    }

    /**
     * oldName is the label text when the dialog opens; it is also the dialog's initial content.
     */
    private void updateNickNameView() {
        final String oldName = name.getText().toString();
        new InputDialog.Builder(conetxt)
                .setTitle("修改昵称")
                .setContent(oldName)
                .setHint("请输入昵称")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String nickname) {
                        //字数超过6个不允许
                        if(nickname.length()>6){
                            // The limit counts UTF-16 chars via String.length, so "abcdefg" gives
                            // 7 > 6 and only this warning is shown, with no request.
                            new ToastDialog.Builder(conetxt)
                                    .setType(ToastDialog.Type.WARN)
                                    .setMessage("昵称不能超过6个字符")
                                    .show();
                        }else {
                            // An unchanged or empty name sends nothing. Otherwise the label is
                            // reset to oldName and switches to the new name only when renew runs
                            // in the request's onSuccess, so a failed request leaves the old name
                            // shown.
                            if(!oldName.equals(nickname) && !nickname.isEmpty()){
                                name.setText(oldName);
                                updateUserInfo("",nickname, new ThirdUpdateService() {
                                    @Override
                                    public void renew(String headimgurl, String name) {
                                        // Qualified with Activity_Personal.this because the
                                        // parameter name shadows the TextView field.
                                        Activity_Personal.this.name.setText(name);
                                    }
                                });
                            }
                        }

                    }
                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Sends one profile update carrying both headImg and nickName; callers pass an empty string
     * for the field they are not changing, e.g. ("", "abc") for a rename. The token comes from
     * UserHelper and id from the field set in init. When the request reaches onSuccess,
     * thirdUpdateService.renew gets the same two values back.
     */
    private void updateUserInfo(final String headimgurl, final  String name,final ThirdUpdateService thirdUpdateService) {
        try{
            Map<String,String> map = new HashMap<>();
                map.put("token", UserHelper.get().getToken());
                map.put("id", String.valueOf(id) );
                map.put("headImg", headimgurl);
                map.put("nickName", name);
                map.put("ver", NetWork.VersionNumber);
            // the token is masked before logging
            Map<String,String> logMap = new HashMap<>(map);
            logMap.put("token", "***");
            LogUili.getInstance().e(logMap.toString());
                showWaitingDialog("数据加载中...",true);
                RetrofitHelper.getInstance(conetxt).getServer()
                        .updateUserinfo(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpResultSubscriber<String>() {
                            @Override
                            public void onSuccess(String s,int code) {
                                // The success toast requires code 0, but renew below runs for any
                                // code that reaches onSuccess.
                                if (code==0)
                                    MyToast.showToast(getResources().getString(R.string.修改成功));
                                thirdUpdateService.renew(headimgurl,name);
                                dismissWaitingDialog();
                            }

                            @Override
                            public void _onError(String message) {
                                MyToast.showToast(message);
                                dismissWaitingDialog();
                            }

                            @Override
                            public void _payment(int code) {
                            }
                        });

        }catch (Exception e){
        }

    }

}
