/*
 * Binds the three views of Activity_Sweep and sends taps on the submit layout to onViewClicked,
 * using the window's decor view as the root when no other root is given. unbind clears the fields,
 * detaches the listener and may be called once only.
 */
package com.telrivo.zkyp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_Sweep_ViewBinding implements Unbinder {
  private Activity_Sweep target;

  /**
   * Kept so unbind can detach the listener after target.layoutSubmit is nulled.
   */
  private View layoutSubmitView;

  public Activity_Sweep_ViewBinding(Activity_Sweep target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Sweep_ViewBinding(final Activity_Sweep target, View source) {
    this.target = target;

    View view;
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
    // Fetched untyped so the same reference fills the field and gets the listener; a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onViewClicked'");
    target.layoutSubmit = Utils.castView(view, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saveTv2 = Utils.findRequiredViewAsType(source, R.id.save_tv2, "field 'saveTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Sweep target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveTv = null;
    target.layoutSubmit = null;
    target.saveTv2 = null;

    // The listener holds the activity, so it is detached too.
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
