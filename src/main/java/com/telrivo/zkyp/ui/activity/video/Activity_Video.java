/*
 * Sets up a screen with two fragments in a pager driven by a sliding tab strip, plus a title and a
 * right-side toolbar label. ButterKnife fills the annotated fields in onCreate, while init() finds
 * the other views by id and stores them in public static fields. Other classes can then reach
 * those views without a reference to this activity.
 */
package com.telrivo.zkyp.ui.activity.video;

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

public class Activity_Video extends BaseActivity {

    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * These public static views belong to the class, not the instance, so each run of init()
     * replaces them with the views of the latest activity.
     */
    public static TextView tv_right;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    private ArrayList<Fragment> mFragments;
    public static SlidingTabLayout stlMain;
    public static LinearLayout textSpacerNoTitles;
    public static LinearLayout textSpacerNoTitles2;
    public static LinearLayout fileli;
    public static LinearLayout llcollect;
    public static TextView checkall;
    public static TextView selected;
    public static TextView accomplish;
    public static TextView downloadfile;
    public static TextView sharefile;
    public static TextView delete;
    public static ImageView favoritesjia;

    @Override
    protected int getLayout() {
        return R.layout.activity_xiangce2;
    }

    @Override
    protected void init() {
        textSpacerNoTitles = (LinearLayout) findViewById(R.id.textSpacerNoTitles);
        textSpacerNoTitles2 = (LinearLayout) findViewById(R.id.textSpacerNoTitles2);
       fileli = (LinearLayout) findViewById(R.id.fileli);
        checkall = (TextView) findViewById(R.id.checkall);
        selected = (TextView) findViewById(R.id.selected);
        stlMain = (SlidingTabLayout) findViewById(R.id.stl_main);
        accomplish = (TextView) findViewById(R.id.accomplish);
        downloadfile = (TextView) findViewById(R.id.downloadfile);
        sharefile = (TextView) findViewById(R.id.sharefile);
        delete = (TextView) findViewById(R.id.delete);
        favoritesjia = (ImageView) findViewById(R.id.favoritesjia);
        llcollect = (LinearLayout) findViewById(R.id.llcollect);
        // tv_right is found here rather than bound, then shown with the edit label; being static,
        // other classes can change its text or visibility.
        tv_right=(TextView)findViewById(R.id.tv_right);
     tv_right.setVisibility(View.VISIBLE);
     tvTitle.setText(getResources().getString(R.string.云端已备份));
     tv_right.setText(getResources().getString(R.string.编辑));
        // List order sets page order: index 0 is the user backup list and index 1 the backups
        // fragment.
        mFragments = new ArrayList<>();
        mFragments.add(new Frangment_VideoUserBackupList());
        mFragments.add(new Frangment_videoBackups());
        vp.setNoScroll(true);
        // The two tab titles pair with mFragments by index.
        stlMain.setViewPager(vp, new String[]{"视频","云端视频"},this,mFragments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() reads tvTitle and vp, which come from the ButterKnife binding, so the binding
        // must be done before init() uses them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
