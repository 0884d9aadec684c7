/*
 * Shows two fragment pages, Frangment_XiangceUserBackupList and Frangment_ThisBackups, in a pager
 * driven by a sliding tab bar, with a title and an edit button in the toolbar. Four views come
 * from ButterKnife in onCreate. The others, including favoritesjia and llcollect, are found in
 * init and kept in public static fields that are shared by every instance and readable from other
 * classes. init uses tvTitle and vp, so it depends on the binding having already run.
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

public class Activity_Xiangce2 extends BaseActivity {
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Static, so it refers to the view from the most recent init and outlives the activity
     * instance.
     */
    public static TextView tv_right;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    public static LinearLayout textSpacerNoTitles;
    public static LinearLayout textSpacerNoTitles2;
    public static LinearLayout fileli;
    public static TextView checkall;
    public static TextView selected;
    public static SlidingTabLayout stlMain;
    public static TextView accomplish;
    public static TextView downloadfile;
    public static TextView sharefile;
    public static TextView delete;
    /**
     * These two views exist only in this variant, so they are looked up against activity_xiangce2.
     */
    public static ImageView favoritesjia;
    public static LinearLayout llcollect;

    @Override
    protected int getLayout() {
        return R.layout.activity_xiangce2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the @BindView fields are set here; the static views are assigned in init.
        ButterKnife.bind(this);
    }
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
        favoritesjia=findViewById(R.id. favoritesjia);
        llcollect=findViewById(R.id. llcollect);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.云端已备份));
        tv_right.setText(getResources().getString(R.string.编辑));
        // List order sets the tab order: page 0 is the backup list, page 1 the backups fragment.
        mFragments = new ArrayList<>();
        mFragments.add(new Frangment_XiangceUserBackupList());
        mFragments.add(new Frangment_ThisBackups());
        vp.setNoScroll(true);
        // The two titles pair with mFragments by index; adding a page needs a matching title.
        stlMain.setViewPager(vp,new String[]{"相册","云端相册"},this,mFragments);
    }
}
