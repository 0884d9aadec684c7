/*
 * Fills the four view fields of an Activity_Video from a root view, which defaults to the window's
 * decor view, and nulls them again in unbind(). unbind() throws if called twice. No listeners are
 * attached, so unbind() has nothing else to release.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.NoScrollViewPager;

public class Activity_Video_ViewBinding implements Unbinder {
  private Activity_Video target;

  public Activity_Video_ViewBinding(Activity_Video target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Video_ViewBinding(Activity_Video target, View source) {
    this.target = target;

    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view with this ID is cast to NoScrollViewPager, so the layout must declare that exact
    // type or the cast fails when the binding is created.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_Video target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.vp = null;
  }
}
