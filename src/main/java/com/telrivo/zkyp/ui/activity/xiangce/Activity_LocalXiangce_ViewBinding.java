/*
 * Binds the views of an Activity_LocalXiangce layout to that activity's fields and routes clicks
 * on six of them to its onViewClicked method. The constructor looks up each view by resource id
 * inside a source view and casts it to the field's type. For each clickable view it also keeps the
 * raw View in a private field and attaches a listener. unbind reverses all of this: it clears the
 * activity's fields, detaches the listeners and drops the stored views. It may run only once per
 * binding.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_LocalXiangce_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks a binding that is already
   * released.
   */
  private Activity_LocalXiangce target;

  /**
   * These keep the uncast clickable views so that unbind can detach their listeners without
   * looking them up again.
   */
  private View tvRightView;
  private View foundView;
  private View accomplishView;
  private View uploadingView;
  private View checkallView;
  private View llbackupsView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or every
   * required lookup fails.
   */
  public Activity_LocalXiangce_ViewBinding(Activity_LocalXiangce target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_LocalXiangce_ViewBinding(final Activity_LocalXiangce target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class, so a layout that drops any of these views fails here rather than later with a null
    // field.
    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The lookup and the cast are separate steps so that the plain View can be stored in
    // tvRightView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // All six listeners call the same onViewClicked, so that method has to tell the views apart
    // through v. The debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.found, "field 'found' and method 'onViewClicked'");
    target.found = Utils.castView(view, R.id.found, "field 'found'", TextView.class);
    foundView = view;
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
    view = Utils.findRequiredView(source, R.id.uploading, "field 'uploading' and method 'onViewClicked'");
    target.uploading = Utils.castView(view, R.id.uploading, "field 'uploading'", TextView.class);
    uploadingView = view;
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
    target.llbackups = Utils.castView(view, R.id.llbackups, "field 'llbackups'", RelativeLayout.class);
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
    Activity_LocalXiangce target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so the binding counts as used from
    // this point on.
    this.target = null;

    target.Adaptive = null;
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.found = null;
    target.textSpacerNoTitles = null;
    target.accomplish = null;
    target.uploading = null;
    target.selected = null;
    target.checkall = null;
    target.not = null;
    target.textSpacerNoTitles2 = null;
    target.rlv = null;
    target.llbackups = null;

    // Each anonymous listener captures target, so detaching it keeps a view that outlives the
    // activity from holding the activity in memory.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    foundView.setOnClickListener(null);
    foundView = null;
    accomplishView.setOnClickListener(null);
    accomplishView = null;
    uploadingView.setOnClickListener(null);
    uploadingView = null;
    checkallView.setOnClickListener(null);
    checkallView = null;
    llbackupsView.setOnClickListener(null);
    llbackupsView = null;
  }
}
