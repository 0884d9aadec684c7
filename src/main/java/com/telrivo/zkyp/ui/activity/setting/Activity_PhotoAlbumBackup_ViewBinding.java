/*
 * Binds the title view and the two switches of Activity_PhotoAlbumBackup by id, failing at bind
 * time if any is missing, and nulls those fields again on unbind.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_PhotoAlbumBackup_ViewBinding implements Unbinder {
  private Activity_PhotoAlbumBackup target;

  public Activity_PhotoAlbumBackup_ViewBinding(Activity_PhotoAlbumBackup target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_PhotoAlbumBackup_ViewBinding(Activity_PhotoAlbumBackup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'switch2'", Switch.class);
  }

  @Override
  public void unbind() {
    Activity_PhotoAlbumBackup target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switch1 = null;
    target.switch2 = null;
  }
}
