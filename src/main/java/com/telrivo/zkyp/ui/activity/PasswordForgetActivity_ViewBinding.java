/*
 * Connects PasswordForgetActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's matching field. It also attaches debounced click listeners to
 * the countdown view and the save button that call onViewClicked. unbind reverses this by clearing
 * the fields and the listeners, and it may run only once.
 */
package com.telrivo.zkyp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.ClearEditText;
import com.telrivo.zkyp.view.CountdownView;
import com.telrivo.zkyp.view.PasswordEditText;

public class PasswordForgetActivity_ViewBinding implements Unbinder {
  private PasswordForgetActivity target;

  private View cvRegisterCountdownClickView;

  private View saveTvClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordForgetActivity_ViewBinding(final PasswordForgetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. A layout change therefore fails here instead of causing a later null.
    target.ivReuse = Utils.findRequiredViewAsType(source, R.id.iv_reuse, "field 'ivReuse'", ImageView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", AppCompatEditText.class);
    // The found view is kept in a field as well as the local, so that unbind can remove the
    // listener from the same object. The local is reused for the save button below.
    View view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onViewClicked'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    cvRegisterCountdownClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // sends one request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.etpassword = Utils.findRequiredViewAsType(source, R.id.etpassword, "field 'etpassword'", PasswordEditText.class);
    target.twicepassword = Utils.findRequiredViewAsType(source, R.id.twicepassword, "field 'twicepassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.forgetpassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword, "field 'forgetpassword'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordForgetActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReuse = null;
    target.phoneEt = null;
    target.etRegisterCode = null;
    target.cvRegisterCountdown = null;
    target.view = null;
    target.text = null;
    target.etpassword = null;
    target.twicepassword = null;
    target.saveTv = null;
    target.forgetpassword = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    cvRegisterCountdownClickView.setOnClickListener(null);
    cvRegisterCountdownClickView = null;
    saveTvClickView.setOnClickListener(null);
    saveTvClickView = null;
  }
}
