/*
 * Binds RegisterActivity's fields to the views in its layout. Clicks on the countdown view and the
 * save button go to onViewClicked through debounced listeners. unbind may run only once; it clears
 * every bound field and detaches both listeners.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View cvRegisterCountdownClickView;

  private View saveTvClickView;

  /**
   * Searches from the decor view, so the activity's content view must already be set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", AppCompatEditText.class);
    // This one lookup serves both the cvRegisterCountdown field and its click handler, so the
    // message names both. A missing id throws with that text.
    View view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onViewClicked'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    cvRegisterCountdownClickView = view;
    // A tap that follows another too quickly is ignored, so a burst of taps sends only one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", PasswordEditText.class);
    target.lipassword = Utils.findRequiredViewAsType(source, R.id.lipassword, "field 'lipassword'", LinearLayout.class);
    // The local view is reused for the save button. The earlier view is already kept in
    // cvRegisterCountdownClickView.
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
    target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", LinearLayout.class);
    target.allselect = Utils.findRequiredViewAsType(source, R.id.allselect, "field 'allselect'", ImageView.class);
    // Every id looked up in this constructor must exist in the layout with a compatible type, or
    // construction throws.
    target.llremember = Utils.findRequiredViewAsType(source, R.id.llremember, "field 'llremember'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Stops a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.etRegisterCode = null;
    target.cvRegisterCountdown = null;
    target.view = null;
    target.text = null;
    target.codeEt = null;
    target.lipassword = null;
    target.saveTv = null;
    target.forgetpassword = null;
    target.li = null;
    target.allselect = null;
    target.llremember = null;

    // Listeners are removed through the saved views, because the fields on target were already set
    // to null above.
    cvRegisterCountdownClickView.setOnClickListener(null);
    cvRegisterCountdownClickView = null;
    saveTvClickView.setOnClickListener(null);
    saveTvClickView = null;
  }
}
