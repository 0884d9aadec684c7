/*
 * Binds seven views from a layout into fields of a Frangment_ThisBackups and later clears them.
 * The constructor finds each view by id under the given source view; unbind nulls those same
 * fields and can run only once.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Frangment_ThisBackups_ViewBinding implements Unbinder {
  private Frangment_ThisBackups target;

  /**
   * Each lookup throws if the id is absent or the view is of another type, so construction fails
   * instead of leaving a field null.
   */
  public Frangment_ThisBackups_ViewBinding(Frangment_ThisBackups target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.voluntarily = Utils.findRequiredViewAsType(source, R.id.voluntarily, "field 'voluntarily'", TextView.class);
    target.llNobackup = Utils.findRequiredViewAsType(source, R.id.llNobackup, "field 'llNobackup'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvthis = Utils.findRequiredViewAsType(source, R.id.rlvthis, "field 'rlvthis'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Frangment_ThisBackups target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the target.
    target.rlv = null;
    target.not = null;
    target.no = null;
    target.voluntarily = null;
    target.llNobackup = null;
    target.refreshLayout = null;
    target.rlvthis = null;
  }
}
