/*
 * Connects the activity's six view fields to views found in its layout, and clears them again.
 * Each field is looked up with Utils.findRequiredViewAsType, which is given the expected class and
 * a field description for its error text. unbind can succeed only once: it nulls target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.NoScrollViewPager;

public class Activity_UploadProgress_ViewBinding implements Unbinder {
  private Activity_UploadProgress target;

  /**
   * The window's decor view serves as the root for every lookup below.
   */
  public Activity_UploadProgress_ViewBinding(Activity_UploadProgress target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_UploadProgress_ViewBinding(Activity_UploadProgress target, View source) {
    this.target = target;

    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", TextView.class);
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_UploadProgress target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.recycleview = null;
    target.lin = null;
    target.stlMain = null;
    target.vp = null;
  }
}
