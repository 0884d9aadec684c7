/*
 * Shows backed-up pictures full screen in a ViewPager with a page counter, starting at the index
 * the caller passed. The pictures come from the static TypeGatherUtils.dataBeans list, so that
 * list must be filled before this screen opens. init builds one page view per entry, passes them
 * to VoucherVpAdapter, then links page changes to the counter. Tapping a picture and pressing back
 * both finish the screen with result code 100.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.UserBackupList2;
import com.telrivo.zkyp.utils.TypeGatherUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureVoucherDetailsActivity extends BaseActivity {

   @BindView(R.id.voucher_vp)
   ViewPager voucherVp;
   @BindView(R.id.number)
   TextView number;

   private ArrayList<UserBackupList2.DataBean> voucher_list;
   private List<View> list = new ArrayList<>();
   private VoucherVpAdapter voucherVpAdapter;
   private int index;


   @Override
   protected int getLayout() {
      return R.layout.activity_voucher_details;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ButterKnife.bind(this);
   }

   @Override
   protected void init() {
      voucher_list = TypeGatherUtils.dataBeans;
      // Falls back to the first page when the caller sets no ChildPosition extra.
      index = getIntent().getIntExtra("ChildPosition", 0);
      initView();
      initClick();
   }

   private void initView() {

      for (int i =0;i<voucher_list.size();i++){
         // Each entry gets its own inflated page, whose image loads getTemporaryPath through Glide
         // with a placeholder. Views are added to list in the same order as voucher_list, so page
         // i shows entry i.
         View view = LayoutInflater.from(this).inflate(R.layout.item_voucher_vp, null);
         ImageView voucher_vp_img = (ImageView) view.findViewById(R.id.voucher_vp_img);
         RequestOptions options = new RequestOptions()
                 .placeholder(R.mipmap.picture_icon);
         Glide.with(this).load(voucher_list.get(i).getTemporaryPath())
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .apply(options)
                 .into(voucher_vp_img);
         list.add(view);
         voucher_vp_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               setResult(100);
               finish();
            }
         });
      }

      voucherVpAdapter = new VoucherVpAdapter();
      voucherVpAdapter.loadList(list);
      voucherVp.setAdapter(voucherVpAdapter);
      voucherVp.setCurrentItem(index);
      // The counter is one-based: index 2 in a five-item list reads 3/5.
      number.setText((index+1)+"/"+voucher_list.size());
   }

   private void initClick() {

      voucherVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {

         }

         @Override
         public void onPageSelected(int i) {
            // Keeps index in step with the visible page so the counter always shows the current
            // position.
            index = i;
            number.setText((index+1)+"/"+voucher_list.size());
         }

         @Override
         public void onPageScrollStateChanged(int i) {

         }
      });

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Handles only the press of back, not its release. Returning true stops the default back
      // handling from also running.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN){
         setResult(100);
         finish();
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }
}
