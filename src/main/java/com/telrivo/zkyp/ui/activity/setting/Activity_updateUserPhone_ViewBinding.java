/*
 * Binds Activity_updateUserPhone's views under a root view and sends clicks on the countdown view
 * and the submit layout to its onClick method. Both clickable views are kept in private fields, so
 * unbind can detach their listeners after it nulls the activity's eight bound fields. A binding
 * can be unbound once; a second call throws IllegalStateException.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.ClearEditText;
import com.telrivo.zkyp.view.CountdownView;
import com.telrivo.zkyp.view.PasswordEditText;

public class Activity_updateUserPhone_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private Activity_updateUserPhone target;

  private View cvRegisterCountdownView;

  private View layoutSubmitView;

  public Activity_updateUserPhone_ViewBinding(Activity_updateUserPhone target) {
    // Searches for the views under the window's decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_updateUserPhone_ViewBinding(final Activity_updateUserPhone target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", AppCompatEditText.class);
    // The message names both the field and the method because this one view is the field and the
    // click target; a missing id throws.
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onClick'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    cvRegisterCountdownView = view;
    // Debounced, so a fast double tap on the countdown view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onClick'");
    target.layoutSubmit = Utils.castView(view, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners go to the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    // These three views are bound for display only and get no listener.
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_updateUserPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.etRegisterCode = null;
    target.cvRegisterCountdown = null;
    target.codeEt = null;
    target.layoutSubmit = null;
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;

    // Clearing the listeners drops the activity reference each anonymous listener captured.
    cvRegisterCountdownView.setOnClickListener(null);
    cvRegisterCountdownView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
