/*
 * Gives a Frangment_XiangceUserBackupList its RecyclerView, TextView and SmartRefreshLayout by
 * finding each one by id under the given root view, and unbind sets them back to null.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Frangment_XiangceUserBackupList_ViewBinding implements Unbinder {
  private Frangment_XiangceUserBackupList target;

  public Frangment_XiangceUserBackupList_ViewBinding(Frangment_XiangceUserBackupList target,
      View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Frangment_XiangceUserBackupList target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind finds it
    // null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.not = null;
    target.refreshLayout = null;
  }
}
