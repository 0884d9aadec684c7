/*
 * Wires ReuseMove_Fragment to its inflated view. The constructor fills the fragment's five view
 * fields from the source view and sends clicks on the back icon, new-folder and confirm views to
 * onViewClicked; unbind reverses all of this.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles.checkuserdirname;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class ReuseMove_Fragment_ViewBinding implements Unbinder {
  private ReuseMove_Fragment target;

  /**
   * The click targets are kept so unbind can detach their listeners after the fragment's fields
   * are set to null.
   */
  private View normalToolbarIcBackClick;
  private View newfileClick;
  private View uploadingClick;

  @UiThread
  public ReuseMove_Fragment_ViewBinding(final ReuseMove_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without this view
    // fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack' and method 'onViewClicked'");
    target.normalToolbarIcBack = Utils.castView(view, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    normalToolbarIcBackClick = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newfile, "field 'newfile' and method 'onViewClicked'");
    target.newfile = Utils.castView(view, R.id.newfile, "field 'newfile'", TextView.class);
    newfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploading, "field 'uploading' and method 'onViewClicked'");
    target.uploading = Utils.castView(view, R.id.uploading, "field 'uploading'", TextView.class);
    uploadingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReuseMove_Fragment target = this.target;
    // Unbinding twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalToolbarIcBack = null;
    target.rlv = null;
    target.not = null;
    target.newfile = null;
    target.uploading = null;

    // The listeners are cleared so the views no longer hold this binding and, through it, the
    // fragment.
    normalToolbarIcBackClick.setOnClickListener(null);
    normalToolbarIcBackClick = null;
    newfileClick.setOnClickListener(null);
    newfileClick = null;
    uploadingClick.setOnClickListener(null);
    uploadingClick = null;
  }
}
