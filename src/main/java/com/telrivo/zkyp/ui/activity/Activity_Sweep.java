/*
 * Confirms a login from a scanned QR code. The scanned text arrives in the launching intent's
 * "content" extra, and init stores it. Tapping the submit layout sends the user's token, that text
 * and the app version to getScanLogin. The screen closes only when the reply code is 0.
 */
package com.telrivo.zkyp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.ToastUtil;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_Sweep extends BaseActivity {

    
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.save_tv2)
    TextView saveTv2;


    /**
     * Stays null if the intent has no "content" extra, and is then sent as a null qrCode.
     */
    private String content;
 
    @Override
    protected int getLayout() {
        return R.layout.activity_sweep;
    }

    @Override
    protected void init() {
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated Activity_Sweep_ViewBinding finds views through the window's decor view, so
        // binding runs after super.onCreate.
        ButterKnife.bind(this);
       
    }


    @OnClick(R.id.layout_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_submit:
                Map<String, String> params = new HashMap<>();
                params.put("token", UserHelper.get().getToken());
                params.put("qrCode", content);
                params.put("ver", NetWork.VersionNumber);
                // token is left out of the log
                LogUili.getInstance().e("qrCode=" + content + ", ver=" + NetWork.VersionNumber);
                // The request runs on an io thread, while the callbacks run on the main thread so
                // the toasts and finish can touch the UI.
                RetrofitHelper.getInstance(this).getServer()
                        .getScanLogin(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpResultSubscriber<String>() {
                            @Override
                            public void _onError(String error) {
                                LogUili.getInstance().e(error);
                                ToastUtil.showOne(Activity_Sweep.this,error);
                            }

                            @Override
                            public void onSuccess(String data, int httpCode) {
                                // Only code 0 counts as success; any other code leaves the screen
                                // open and shows nothing.
                                if(httpCode==0) {
                                    ToastUtil.showOne(Activity_Sweep.this,"登录成功");
                                    Activity_Sweep.this.finish();
                                }
                            }

                            @Override
                            public void _payment(int msg) {
                            }
                        });
                break;
        }
    }
}
