/*
 * ButterKnife binder that fills the activity's view fields, wires the clean button and clears both
 * again in unbind. The constructor looks each id up in the given root view, casts it to the
 * field's type and stores it, and tv_right also gets a click listener that calls onViewClicked.
 * unbind nulls the same fields and detaches that listener, and it can run only once.
 */
package com.telrivo.zkyp.ui.activity.fileclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Activity_RepeatFile_ViewBinding implements Unbinder {
  private Activity_RepeatFile target;

  private View tvRightView;

  /**
   * Uses the window's decor view as the root, so every bound id must already be in the activity's
   * content view.
   */
  public Activity_RepeatFile_ViewBinding(Activity_RepeatFile target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_RepeatFile_ViewBinding(final Activity_RepeatFile target, View source) {
    this.target = target;

    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View so the same object is cast for the field and kept in
    // tvRightView for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.Duplicatefiles = Utils.findRequiredViewAsType(source, R.id.Duplicatefiles, "field 'Duplicatefiles'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_RepeatFile target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Adaptive = null;
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.Duplicatefiles = null;
    target.refreshLayout = null;
    target.rlv = null;
    target.not = null;

    // The listener holds the activity as its target, so removing it stops the button from keeping
    // a reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
