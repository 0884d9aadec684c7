/*
 * Connects Activity_UploadfileMove to its layout: the constructor finds R.id.frame in the given
 * view (the window's decor view by default) and stores it in the activity's frame field, and
 * unbind clears that field again.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles.checkuserdirname;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_UploadfileMove_ViewBinding implements Unbinder {
  private Activity_UploadfileMove target;

  @UiThread
  public Activity_UploadfileMove_ViewBinding(Activity_UploadfileMove target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UploadfileMove_ViewBinding(Activity_UploadfileMove target, View source) {
    this.target = target;

    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_UploadfileMove target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
  }
}
