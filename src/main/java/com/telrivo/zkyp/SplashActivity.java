/*
 * Shows the splash layout, starts IpfsService, and runs a TimerUtil countdown that updates the
 * status text on each tick and opens MainActivity when it ends. When a navigation bar is present,
 * the content view is adjusted so the bar does not cover it. Both system bars are made
 * transparent. Helper methods read total and available memory from ActivityManager.
 * requestPermission asks, at most once per instance, for any permission in a fixed set that is not
 * yet granted.
 */
package com.telrivo.zkyp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.TimerUtil;
import com.telrivo.zkyp.utils.ipfs.IpfsService;
import com.telrivo.zkyp.view.NavigationBarUtil;

import java.util.ArrayList;
import java.util.Timer;

public class SplashActivity extends AppCompatActivity {




    ImageView loadingView;
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadingView = (ImageView) findViewById(R.id.loadingView);

        tv = (TextView) findViewById(R.id.tv);
        /**
         * 底部虚拟按键挡住布局问题，底部屏幕遮挡处理
         */
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().init();
        // Started and not awaited: MainActivity opens when the countdown ends, whatever state this
        // task is in.
        new IpfsService(SplashActivity.this).execute();
        TimerUtil.startTimer(2,new TimerUtil.TimerCallBackListener3() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(Timer timer) {
                // Cancelling the Timer stops any further ticks before MainActivity is started.
                timer.cancel();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }

            @Override
            public void process(int index) {
                LogUili.getInstance().d("SplashActivity倒计时index："+index);
            // The index is appended to the status text, so index 1 shows 数据初始化中...1.
            tv.setText("数据初始化中..."+index);

            }
        });
    }

    private long getSysteTotalMemorySize() {
        //获得ActivityManager服务的对象
        ActivityManager mActivityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        //获得MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //获得系统内存信息，保存在MemoryInfo对象上
        mActivityManager.getMemoryInfo(memoryInfo);
        // totalMem is the total memory in bytes, as reported by the system.
        long memSize = memoryInfo.totalMem;

        return memSize;
    }
    private long getSystemAvaialbeMemorySize() {
        //获得ActivityManager服务的对象
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        //获得MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //获得系统可用内存，保存在MemoryInfo对象上
        mActivityManager.getMemoryInfo(memoryInfo);
        // availMem is also in bytes and changes over time, so each call takes a fresh reading.
        long memSize = memoryInfo.availMem;

        return memSize;
    }

    /*
    手机相关权限
     */
    private void requestPermission() {
        // Runtime permission checks exist only from API 23 (M). The flag makes the body run at
        // most once per activity instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionRequested) {
            isPermissionRequested = true;

            ArrayList<String> permissionsList = new ArrayList<>();
            String[] permissions = {
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_WIFI_STATE,};

            // Only permissions not yet granted are collected. For example, if both storage
            // permissions are granted, the other five are requested.
            for (String perm : permissions) {
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                    permissionsList.add(perm);

                    // 进入到这里代表没有权限.
                }
            }

            if (!permissionsList.isEmpty()) {
                // Nothing is requested when all seven are already granted. Request code 0
                // identifies the result callback.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
            }
        }
    }

    /**
     * Nothing here sets this back to false, so it resets only with a new activity instance.
     */
    private boolean isPermissionRequested;

    }
