/*
 * Connects a Frangment_ThisXiangce to its two RecyclerViews and two TextViews by finding each one
 * by id under the given root view, and unbind clears those fields again. The constructor needs the
 * layout to exist already, because each lookup fails when a view is missing or has the wrong type.
 * unbind nulls the target reference before clearing, so calling it a second time throws.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Frangment_ThisXiangce_ViewBinding implements Unbinder {
  private Frangment_ThisXiangce target;

  public Frangment_ThisXiangce_ViewBinding(Frangment_ThisXiangce target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.voluntarily = Utils.findRequiredViewAsType(source, R.id.voluntarily, "field 'voluntarily'", TextView.class);
    target.rlvthis = Utils.findRequiredViewAsType(source, R.id.rlvthis, "field 'rlvthis'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
  }

  @Override
  public void unbind() {
    Frangment_ThisXiangce target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.voluntarily = null;
    target.rlvthis = null;
    target.not = null;
  }
}
