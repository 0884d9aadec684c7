/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id and fails if
 * a required view is missing or has the wrong type. It attaches debouncing click listeners to
 * tv_right, accomplish, checkall and llbackups, and all four call onViewClicked. unbind() undoes
 * this a single time.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_LocalXiangceNoBaclup2_ViewBinding implements Unbinder {
  private Activity_LocalXiangceNoBaclup2 target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View tvRightView;

  private View accomplishView;

  private View checkallView;

  private View llbackupsView;

  public Activity_LocalXiangceNoBaclup2_ViewBinding(Activity_LocalXiangceNoBaclup2 target) {
    // This form binds against the window's decor view, so the activity's layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_LocalXiangceNoBaclup2_ViewBinding(final Activity_LocalXiangceNoBaclup2 target,
      View source) {
    this.target = target;

    View view;
    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Views that also carry a click handler are found with findRequiredView and then cast, so the
    // plain view reference is kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    checkallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llbackups, "field 'llbackups' and method 'onViewClicked'");
    target.llbackups = Utils.castView(view, R.id.llbackups, "field 'llbackups'", LinearLayout.class);
    llbackupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_LocalXiangceNoBaclup2 target = this.target;
    // A second unbind throws instead of doing nothing. The target reference is cleared before the
    // fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Adaptive = null;
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.accomplish = null;
    target.selected = null;
    target.checkall = null;
    target.not = null;
    target.textSpacerNoTitles2 = null;
    target.rlv = null;
    target.llbackups = null;

    // Removing the listeners keeps the views from holding the anonymous classes that reference the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    accomplishView.setOnClickListener(null);
    accomplishView = null;
    checkallView.setOnClickListener(null);
    checkallView = null;
    llbackupsView.setOnClickListener(null);
    llbackupsView = null;
  }
}
