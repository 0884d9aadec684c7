/*
 * Settings menu: init shows the app version with the server type and the current cache size, and
 * each row either opens another settings screen or clears the cache. Clearing measures the cache
 * with CleanDataUtils, clears it only when it is not empty, then measures again to refresh the
 * size label.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.CleanDataUtils;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeMapUtlis;

public class Activity_set extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.mb)
    TextView mb;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.versions)
    TextView versions;
    private Context context;
    /**
     * Last measured cache size text, refreshed on each clear-cache tap.
     */
    private String clearSize;

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        context = this;
        tvTitle.setText("设置");
        String type = TypeMapUtlis.ServerAPI();
        String version = getAppVersionName(this.context);
        // The label is the version name, a literal "V", then the ServerAPI string, with no
        // separator between them.
        versions.setText(version+"V"+type);
        clearData();
    }

    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                startToActivity(Activity_AccountAdministration.class);

                break;
            case R.id.rl2:
                startToActivity(Activity_PhotoAlbumBackup.class);
                break;
            case R.id.rl3:
                clearSize = CleanDataUtils.getTotalCacheSize(this);
                // Only the exact text "0.00MB" counts as empty, so this depends on how
                // CleanDataUtils formats sizes; a null size is also treated as nothing to clear.
                if (clearSize != null && !clearSize.equals("0.00MB")) {
                    CleanDataUtils.clearAllCache(this);
                    // Measured again rather than set to zero, so anything left after clearing
                    // still shows.
                    clearSize = CleanDataUtils.getTotalCacheSize(this);
                    mb.setText(clearSize);
                    MyToast.showToast("成功清除缓存!");
                } else {
                    MyToast.showToast("没有缓存可清理!");
                }
                break;
            case R.id.rl4:

                break;
            case R.id.rl5:
                startToActivity(Activity_Inregardto.class);
                break;
        }
    }

    /**
     * Despite the name, this only measures and displays the cache size; a failure is printed and
     * leaves mb unchanged.
     */
    private void clearData() {
        try {
            String cacheSize = CleanDataUtils.getTotalCacheSize(this);
            mb.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName(Context context) {
        // Stays empty when the package lookup fails, so the version label then starts directly
        // with "V".
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }


}
