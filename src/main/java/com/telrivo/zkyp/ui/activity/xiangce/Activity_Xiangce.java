/*
 * Shows two fragment pages, Frangment_ThisXiangce and Frangment_ServersXiangce, in a pager driven
 * by a sliding tab bar, with a title and an edit button in the toolbar. Four views are filled by
 * ButterKnife in onCreate. The rest are looked up by hand in init and stored in public static
 * fields, which are shared by every instance and can be read from other classes. init reads
 * tvTitle and vp, so it relies on the ButterKnife binding having already run.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.view.NoScrollViewPager;

import java.util.ArrayList;

public class Activity_Xiangce extends BaseActivity {
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Static, so it holds whatever view the latest init found and is still set after this activity
     * is gone.
     */
    public static TextView tv_right;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    public static LinearLayout textSpacerNoTitles;
    public static LinearLayout fileli;
    public static TextView checkall;
    public static TextView selected;
    public static SlidingTabLayout stlMain;
    public static TextView accomplish;
    public static TextView downloadfile;
    public static TextView sharefile;
    public static TextView delete;
    public static TextView morefile;
    public static LinearLayout textSpacerNoTitles2;


    @Override
    protected int getLayout() {
        return R.layout.activity_xiangce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills only the @BindView fields; the static fields below stay null until init runs.
        ButterKnife.bind(this);
    }
    /**
     * The order of this list is the tab order; index 0 gets the first title passed to
     * setViewPager.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected void init() {
        textSpacerNoTitles=findViewById(R.id.textSpacerNoTitles);
        textSpacerNoTitles2=findViewById(R.id.textSpacerNoTitles2);
        fileli=findViewById(R.id.fileli);
        checkall =findViewById(R.id.checkall);
        selected =findViewById(R.id.selected);
        stlMain = findViewById(R.id. stl_main );
        accomplish= findViewById(R.id. accomplish);
        downloadfile=findViewById(R.id. downloadfile);
        sharefile=findViewById(R.id. sharefile);
        delete=findViewById(R.id. delete);
        morefile=findViewById(R.id. morefile);
        tv_right = findViewById(R.id.tv_right);
        // The edit button is shown here, so the layout may keep it hidden by default.
        tv_right.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.云端已备份));
        tv_right.setText(getResources().getString(R.string.编辑));
        mFragments = new ArrayList<>();
        mFragments.add(new Frangment_ThisXiangce());
        mFragments.add(new Frangment_ServersXiangce());
        vp.setNoScroll(true);
        // Titles and fragments are paired by index, so both arrays must have the same length (two
        // here).
        stlMain.setViewPager(vp,new String[]{"云端相册","云端视频"},this,mFragments);
    }
}
