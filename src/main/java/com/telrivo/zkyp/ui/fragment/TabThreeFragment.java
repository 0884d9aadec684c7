/*
 * Runs a tab screen that shows the user's head image, opens other screens from its controls and
 * starts a QR code scan. On each onResume it asks the server for the user's info and, on success,
 * loads the head image into civhead. Taps are routed through onViewClicked. The jia control checks
 * the camera permission and asks for it when needed, then opens the scan screen. The scan result
 * returns to onActivityResult, which passes matching content on to Activity_Sweep.
 */
package com.telrivo.zkyp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.UserInfoBean;
import com.telrivo.zkyp.ui.activity.Acitivyt_Search;
import com.telrivo.zkyp.ui.activity.Activiity_Nodata;
import com.telrivo.zkyp.ui.activity.Activity_Sweep;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.myfileshare.Activity_MyFileShare;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.CircleImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabThreeFragment extends BaseFragment {

    /**
     * Matched in onRequestPermissionsResult to tell the camera request apart from other requests.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;
    @BindView(R.id.jia)
    ImageView jia;
    @BindView(R.id.civhead)
    CircleImageView civhead;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.t)
    TextView t;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tt)
    TextView tt;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ta)
    TextView ta;
    @BindView(R.id.i)
    ImageView i;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.ii)
    ImageView ii;
    @BindView(R.id.transfer)
    ImageView transfer;
    @BindView(R.id.etsearch)
    EditText etsearch;
    @BindView(R.id.header)
    CircleImageView header;
    /**
     * Set in init and used by getUserInfo for the network helper and for image loading.
     */
    private Context context;

    public static Fragment newInstance() {
        return new TabThreeFragment();
    }

    @Override
    protected void init(View view) {
        context = getContext();
        // Made non-focusable so a tap goes to the click handler and opens the search screen
        // instead of placing a cursor here.
        etsearch.setFocusable(false);
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The request carries the stored token and the fixed version value from NetWork.
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        // The call runs on an IO thread, and its result is delivered on the main thread, where the
        // views can be changed.
        RetrofitHelper.getInstance(context).getServer().getuserinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        // The response arrives as a plain Object, so it is written back to JSON
                        // and parsed again into UserInfoBean.DataBean to reach its fields.
                        String s = new Gson().toJson(o);
                        UserInfoBean.DataBean dataBean = new Gson().fromJson(s, UserInfoBean.DataBean.class);
                        String headImg = dataBean.getHeadImg();
                        // A null or empty value means there is no image, and whatever civhead
                        // already shows is left as it is.
                        if (headImg != null && !"".equals(headImg)) {
                            Glide.with(context).load(headImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civhead);

                        }
                    }



                    @Override
                    public void _onError(String s) {
                        MyToast.showToast(s);

                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the head image is fetched again each time the tab comes back
        // into view.
        getUserInfo();
    }

    /**
     * Registers this method for taps on all nine listed ids; the switch below picks the action by
     * id.
     */
    @OnClick({R.id.civhead, R.id.jia, R.id.rl, R.id.tv2, R.id.tv3, R.id.ll, R.id.transfer, R.id.etsearch,R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jia:
                checkPermissionAndCamera();
                break;
            case R.id.civhead:
                // Reaches into ViewPagerActivity's static drawerLayout, so that activity must have
                // set it before this tap.
                ViewPagerActivity.drawerLayout.openDrawer(Gravity.LEFT);
                break;
            // These four controls all open the same screen.
            case R.id.rl:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.ll:
                startToActivity(Activiity_Nodata.class);
                break;
            case R.id.transfer:
                startToActivity(Activity_UploadProgress.class);
                break;
            case R.id.etsearch:
                startToActivity(Acitivyt_Search.class);
                break;
            case R.id.tv:
                startToActivity(Activity_MyFileShare.class);
                break;
        }
    }
    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA);
        // If the permission is already held, the scanner opens at once; otherwise the system
        // prompt is shown and the answer arrives in onRequestPermissionsResult.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有权限，调起扫码界面。
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            // Request code 222 is one of the two codes that onActivityResult accepts.
            startActivityForResult(intent, 222);
        } else {
            //没有权限，申请权限。
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, is treated the same
                // as a refusal and shows a toast from a string resource.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调起扫码界面
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 222);
                } else {
                    MyToast.showToast(getResources().getString(R.string.拍照权限被拒绝));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 111 or 222 are handled, and only when an intent came
        // back.
        if ((requestCode == 111 || requestCode == 222) && data != null) {
            // The scanned text is read from the codedContent extra.
            String stringExtra = data.getStringExtra("codedContent");
            LogUili.getInstance().e(stringExtra);

            // Only text containing zkyc is passed on to Activity_Sweep under the content extra;
            // anything else shows a toast from a string resource.
            if (stringExtra.contains("zkyc")){
                Intent intent = new Intent(getContext(), Activity_Sweep.class);
                intent.putExtra("content", stringExtra);
                startActivity(intent);
            }else {
                MyToast.showToast(getResources().getString(R.string.请扫描对应的二维码));
            }

        }
    }


    @Override
    protected int getLayout() {
        return R.layout.tabthreefragment;
    }
}
