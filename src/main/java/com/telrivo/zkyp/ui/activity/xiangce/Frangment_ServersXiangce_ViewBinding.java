/*
 * Binds the fragment's four @BindView fields by looking up required views of the given types in
 * the source view, and unbind sets them back to null. A lookup fails when a view is missing or has
 * the wrong type.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Frangment_ServersXiangce_ViewBinding implements Unbinder {
  private Frangment_ServersXiangce target;

  public Frangment_ServersXiangce_ViewBinding(Frangment_ServersXiangce target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.voluntarily = Utils.findRequiredViewAsType(source, R.id.voluntarily, "field 'voluntarily'", TextView.class);
    target.rlvthis = Utils.findRequiredViewAsType(source, R.id.rlvthis, "field 'rlvthis'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
  }

  @Override
  public void unbind() {
    Frangment_ServersXiangce target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.voluntarily = null;
    target.rlvthis = null;
    target.not = null;
  }
}
