/*
 * Binds rlv, not and refreshLayout of a Frangment_VideoUserBackupList to views under a root view
 * that the caller passes in, and nulls them again in unbind(). There is no decor-view constructor,
 * so the root must always be supplied.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Frangment_VideoUserBackupList_ViewBinding implements Unbinder {
  private Frangment_VideoUserBackupList target;

  /**
   * Every ID must exist under source with the stated type, or the lookup throws before the
   * fragment can use its fields.
   */
  public Frangment_VideoUserBackupList_ViewBinding(Frangment_VideoUserBackupList target,
      View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Frangment_VideoUserBackupList target = this.target;
    // A second unbind() fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.not = null;
    target.refreshLayout = null;
  }
}
