/*
 * Binds seven view fields of a Frangment_videoBackups to views found under a caller-supplied root.
 * Two of them are separate RecyclerViews, rlv and rlvthis. unbind() nulls all seven fields and may
 * run only once. No click handling is wired here.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Frangment_videoBackups_ViewBinding implements Unbinder {
  private Frangment_videoBackups target;

  public Frangment_videoBackups_ViewBinding(Frangment_videoBackups target, View source) {
    this.target = target;

    // rlv and rlvthis are looked up by different IDs, so each field drives its own list; swapping
    // the IDs would swap which list each field controls.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvthis = Utils.findRequiredViewAsType(source, R.id.rlvthis, "field 'rlvthis'", RecyclerView.class);
    target.llNobackup = Utils.findRequiredViewAsType(source, R.id.llNobackup, "field 'llNobackup'", LinearLayout.class);
    // voluntarily and no are bound as plain TextViews and get no listener here.
    target.voluntarily = Utils.findRequiredViewAsType(source, R.id.voluntarily, "field 'voluntarily'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
  }

  @Override
  public void unbind() {
    Frangment_videoBackups target = this.target;
    // The guard makes unbind() single-use; target is cleared before the fields so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.not = null;
    target.refreshLayout = null;
    target.rlvthis = null;
    target.llNobackup = null;
    target.voluntarily = null;
    target.no = null;
  }
}
