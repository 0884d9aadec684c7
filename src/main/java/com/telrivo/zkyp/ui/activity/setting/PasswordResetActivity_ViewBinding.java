/*
 * Connects PasswordResetActivity's view fields to views found by id under a root view, and sends
 * clicks on three of them to onViewClicked. A lookup fails if a required id is missing or the view
 * has the wrong type. The three clickable views are also kept in private fields so that unbind can
 * remove their listeners and then null every field it set.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.CountdownView;
import com.telrivo.zkyp.view.PasswordEditText;

/**
 * One instance serves one activity. It is created when the activity binds, and unbind may be
 * called only once.
 */
public class PasswordResetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PasswordResetActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View view7f090333;

  private View view7f090088;

  private View view7f0900bf;

  /**
   * Uses the window's decor view as the root, so every lookup searches the activity's whole view
   * tree.
   */
  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Clickable views are first found as a plain View and then cast. This lets the same reference
    // be stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090333 = view;
    // A debounced listener that forwards the click to the activity's switch on view id. The other
    // two click views below do the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.oldpwd = Utils.findRequiredViewAsType(source, R.id.oldpwd, "field 'oldpwd'", PasswordEditText.class);
    target.newpassword2 = Utils.findRequiredViewAsType(source, R.id.newpassword2, "field 'newpassword2'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_password_reset_commit, "field 'btnPasswordResetCommit' and method 'onViewClicked'");
    target.btnPasswordResetCommit = Utils.castView(view, R.id.btn_password_reset_commit, "field 'btnPasswordResetCommit'", AppCompatButton.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llpw = Utils.findRequiredViewAsType(source, R.id.llpw, "field 'llpw'", LinearLayout.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onViewClicked'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlcode = Utils.findRequiredViewAsType(source, R.id.rlcode, "field 'rlcode'", RelativeLayout.class);
  }

  /**
   * Releases the activity's views and detaches the click listeners. A second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Adaptive = null;
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.phone = null;
    target.rl = null;
    target.oldpwd = null;
    target.newpassword2 = null;
    target.btnPasswordResetCommit = null;
    target.llpw = null;
    target.etRegisterCode = null;
    target.cvRegisterCountdown = null;
    target.rlcode = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // now null.
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
