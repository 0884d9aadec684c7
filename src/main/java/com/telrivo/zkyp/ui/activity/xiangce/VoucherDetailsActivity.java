/*
 * Shows the photos in ImageUtlis2.photos as a swipeable pager of images, opening on the photo
 * whose sign matches the ChildPosition extra. init() takes the list reference, finds the start
 * index, builds one image page per photo, then attaches the page listener that keeps the "n/total"
 * counter in step with the pager. Tapping an image and pressing back both finish with result code
 * 100.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.utils.checklocal.ImageUtlis2;

import java.util.ArrayList;
import java.util.List;

// 凭证详情
public class VoucherDetailsActivity extends BaseActivity {

    @BindView(R.id.voucher_vp)
    ViewPager voucherVp;
    @BindView(R.id.number)
    TextView number;


    private List<View> list = new ArrayList<>();
    private VoucherVpAdapter voucherVpAdapter;
    /**
     * Same list object as ImageUtlis2.photos, not a copy; page i shows element i.
     */
    private ArrayList<Photo> voucher_list;
    private String id;
    /**
     * Zero-based page shown; the counter displays index+1.
     */
    private int index;

    @Override
    protected int getLayout() {
        return R.layout.activity_voucher_details;
    }

    @Override
    protected void init() {

        voucher_list= ImageUtlis2.photos;
        int ChildPosition = getIntent().getIntExtra("ChildPosition", 0);
        index = getChildPosition(voucher_list,ChildPosition);
        initView();
        initClick();
    }

    /**
     * Returns the first index whose sign equals ChildPosition, or 0 when none does; e.g. signs [3,
     * 7, 9] with ChildPosition 7 give 1, with 5 give 0.
     */
    public int getChildPosition(ArrayList<Photo> list, int ChildPosition) {

        for (int i=0;i<list.size();i++){
            if (list.get(i).getSign()==ChildPosition){

                return i;
            }
        }
        return 0;

    }

    private void initView() {
        for (int i = 0; i < voucher_list.size(); i++) {

            View inflate = LayoutInflater.from(this).inflate(R.layout.item_voucher_vp, null);
            ImageView img = inflate.findViewById(R.id.voucher_vp_img);
            Glide.with(this).load(voucher_list.get(i).getFilePath()).into(img);
            list.add(inflate);
            //凭证图片点击事件
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(100);
                    finish();
                }
            });
        }
        voucherVpAdapter = new VoucherVpAdapter();
        voucherVpAdapter.loadList(list);
        voucherVp.setAdapter(voucherVpAdapter);
        voucherVp.setCurrentItem(index);
        // Seeds the counter for the start page, e.g. start index 1 with 3 photos shows 2/3; later
        // changes come from onPageSelected.
        number.setText((index+1) + "/" + voucher_list.size());

    }

    private void initClick() {
        voucherVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                number.setText((index+1) + "/" + voucher_list.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //返回键回调
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of back is consumed, so the activity finishes once with result 100
        // instead of going through the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills voucherVp and number through the generated binding, which looks them up in the
        // window's decor view, so the layout must already be inflated.
        ButterKnife.bind(this);
    }
}
