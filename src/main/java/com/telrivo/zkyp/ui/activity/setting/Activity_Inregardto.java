/*
 * Shows the "about us" screen: the title, the app's version name read from the package manager,
 * and a row that opens Activiity_companyprofile.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;

/**
 * 关于我们: the app's version and the entry to the company profile.
 */
public class Activity_Inregardto extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_inregardto;
    }

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView version = findViewById(R.id.version);
        tvTitle.setText("关于我们");
        // The version is put after a fixed label, so an empty result from getVersionName shows the
        // label alone.
        version.setText("版本号：" + getVersionName());
        findViewById(R.id.rl_companyprofile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startToActivity is inherited from BaseActivity and is given the target activity
                // class.
                startToActivity(Activiity_companyprofile.class);
            }
        });
    }

    /**
     * Reads versionName from this app's own PackageInfo. Flags 0 asks for no extra package
     * details.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed.
            return "";
        }
    }
}
