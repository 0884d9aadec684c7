/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout. The
 * constructor finds each id in the source view, casts it to the field's type and stores it on the
 * target. For each of the nine clickable ids it also keeps the view in its own field and installs
 * a debouncing listener that forwards to onViewClicked. unbind undoes this once: it nulls every
 * field on the activity, removes the nine listeners and drops the references, and a second call
 * throws.
 */
package com.telrivo.zkyp.ui.activity;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each *ClickView field keeps the view that received a listener, so unbind can detach that
   * listener after the activity's fields are cleared.
   */
  private View tvregisterClickView;

  private View noteClickView;

  private View countdownClickView;

  private View forgetpasswordClickView;

  private View tvpasswordClickView;

  private View saveTvClickView;

  private View llrememberClickView;

  private View serviceClickView;

  private View privacyClickView;

  /**
   * Shorter form that binds against the activity's window decor view, so every id must exist
   * somewhere in that window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so the layout and the field types must agree.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", ClearEditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", PasswordEditText.class);
    // A clickable view is first found untyped, then cast for its field, then given its listener.
    view = Utils.findRequiredView(source, R.id.tvregister, "field 'tvregister' and method 'onViewClicked'");
    target.tvregister = Utils.castView(view, R.id.tvregister, "field 'tvregister'", TextView.class);
    tvregisterClickView = view;
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks until the
    // main thread has handled it, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.note, "field 'note' and method 'onViewClicked'");
    target.note = Utils.castView(view, R.id.note, "field 'note'", TextView.class);
    noteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lipassword = Utils.findRequiredViewAsType(source, R.id.lipassword, "field 'lipassword'", LinearLayout.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", AppCompatEditText.class);
    // The countdown view is stored in the field cvRegisterCountdown but tracked for unbinding as
    // countdownClickView.
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onViewClicked'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    countdownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword, "field 'forgetpassword' and method 'onViewClicked'");
    target.forgetpassword = Utils.castView(view, R.id.forgetpassword, "field 'forgetpassword'", TextView.class);
    forgetpasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvpassword, "field 'tvpassword' and method 'onViewClicked'");
    target.tvpassword = Utils.castView(view, R.id.tvpassword, "field 'tvpassword'", TextView.class);
    tvpasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", LinearLayout.class);
    target.allselect = Utils.findRequiredViewAsType(source, R.id.allselect, "field 'allselect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llremember, "field 'llremember' and method 'onViewClicked'");
    target.llremember = Utils.castView(view, R.id.llremember, "field 'llremember'", LinearLayout.class);
    llrememberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liverification = Utils.findRequiredViewAsType(source, R.id.liverification, "field 'liverification'", LinearLayout.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", TextView.class);
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once unbinding is done.
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.tvregister = null;
    target.note = null;
    target.lipassword = null;
    target.etRegisterCode = null;
    target.cvRegisterCountdown = null;
    target.text = null;
    target.forgetpassword = null;
    target.tv_text = null;
    target.tvpassword = null;
    target.saveTv = null;
    target.li = null;
    target.allselect = null;
    target.llremember = null;
    target.liverification = null;
    target.view = null;
    target.service = null;
    target.privacy = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // callbacks into the activity.
    tvregisterClickView.setOnClickListener(null);
    tvregisterClickView = null;
    noteClickView.setOnClickListener(null);
    noteClickView = null;
    countdownClickView.setOnClickListener(null);
    countdownClickView = null;
    forgetpasswordClickView.setOnClickListener(null);
    forgetpasswordClickView = null;
    tvpasswordClickView.setOnClickListener(null);
    tvpasswordClickView = null;
    saveTvClickView.setOnClickListener(null);
    saveTvClickView = null;
    llrememberClickView.setOnClickListener(null);
    llrememberClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
  }
}
