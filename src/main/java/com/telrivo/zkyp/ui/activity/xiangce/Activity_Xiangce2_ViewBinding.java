/*
 * Fills the four @BindView fields of Activity_Xiangce2 from a root view and clears them again on
 * unbind. Any missing or mistyped id throws during construction. No click listeners are set, and
 * the activity's static views are left to its own init.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.NoScrollViewPager;

public class Activity_Xiangce2_ViewBinding implements Unbinder {
  private Activity_Xiangce2 target;

  public Activity_Xiangce2_ViewBinding(Activity_Xiangce2 target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field in order; if one lookup throws, the fields before it stay set.
   */
  public Activity_Xiangce2_ViewBinding(Activity_Xiangce2 target, View source) {
    this.target = target;

    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_Xiangce2 target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.vp = null;
  }
}
