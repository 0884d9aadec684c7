/*
 * Shows a two-tab screen for uploads and downloads, and builds the tabs only after a user-key
 * request succeeds. init asks LoginHttp for the key and parses the response twice: first the outer
 * object, then its msg string as a Msg. The Msg goes into the static TypeGatherUtils.msg field and
 * is also posted on EventBus inside an EstablishEventBus, so it is available beyond this activity.
 * The tabs, the pager and the optional jump to the download tab are all set up inside the success
 * callback. On failure only a log line and a toast appear, and no tabs are built. onCreate binds
 * the view fields with ButterKnife, and the callback relies on those fields.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.EstablishEventBus;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.getTxCosUserKey;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.http.LoginHttp;
import com.telrivo.zkyp.view.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Activity_UploadProgress extends BaseActivity {

    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.lin)
    TextView lin;

    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    private ArrayList<Fragment>mFragments;

    private Context context;

    @Override
    protected int getLayout() {
        return R.layout.activity_uploadprogress;
    }

    @Override
    protected void init() {
        context = this;

        Intent intent = getIntent();
        // This extra is optional. Only the exact value "download" opens the download tab; a
        // missing or different value leaves the upload tab showing first.
        String download = intent.getStringExtra("download");

        // The wait dialog is not cancelable (false). Both the success path and the failure path
        // dismiss it.
        showWaitingDialog("资源加载中...",false);
        LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
            @Override
            public void onSuccess(String response) {
                getTxCosUserKey valuse = new Gson().fromJson(response, getTxCosUserKey.class);
                String msg = valuse.getMsg();
                // The msg field itself holds a JSON string, so it is parsed a second time, into a
                // Msg.
                Msg msg1 = new Gson().fromJson(msg, Msg.class);
                TypeGatherUtils.msg = msg1;

                mFragments = new ArrayList<>();
                mFragments.add(new Fragment_UploadingTest2());
                mFragments.add(new Fragment_DownloadTest());
                vp.setNoScroll(true);

                // Titles and fragments are paired by index: 上传 goes with the upload fragment at 0,
                // and 下载 goes with the download fragment at 1.
                stlMain.setViewPager(vp,new String[]{"上传","下载"},Activity_UploadProgress.this,mFragments);
                if(download!=null){
                    if(download.equals("download")){
                        vp.setCurrentItem(1);
                    }
                }

                // This is posted after the fragments are attached to the pager, and it carries the
                // same Msg that was stored in TypeGatherUtils above.
                EventBus.getDefault().post(new EstablishEventBus(msg1));
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                LogUili.getInstance().e(msg);
                MyToast.showToast(msg);
                dismissWaitingDialog();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
