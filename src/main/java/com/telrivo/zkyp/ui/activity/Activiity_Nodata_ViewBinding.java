/*
 * Fills the eight @BindView fields of an Activiity_Nodata from its view tree and clears them again
 * on unbind. Unlike the search binding, it attaches no click listeners, so there is no listener
 * state to undo.
 */
package com.telrivo.zkyp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activiity_Nodata_ViewBinding implements Unbinder {
  private Activiity_Nodata target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * construction.
   */
  public Activiity_Nodata_ViewBinding(Activiity_Nodata target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activiity_Nodata_ViewBinding(Activiity_Nodata target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in quotes, when its id is missing from source or the
    // view has another type, so the constructor stops at the first bad view.
    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
  }

  @Override
  public void unbind() {
    Activiity_Nodata target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Adaptive = null;
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.rlv = null;
    target.not = null;
  }
}
