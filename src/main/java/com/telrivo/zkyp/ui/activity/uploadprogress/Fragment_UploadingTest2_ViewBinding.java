/*
 * Attaches six view fields of the fragment to views looked up by resource id in the given root
 * when the binding is built, and sets them back to null in unbind so the fragment stops holding
 * those views. The constructor must run before unbind, and each binding can be unbound once.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Fragment_UploadingTest2_ViewBinding implements Unbinder {
  private Fragment_UploadingTest2 target;

  public Fragment_UploadingTest2_ViewBinding(Fragment_UploadingTest2 target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is not the stated
    // class, so the inflated layout must contain all six ids with matching types.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rlv_accomplish = Utils.findRequiredViewAsType(source, R.id.rlv_accomplish, "field 'rlv_accomplish'", RecyclerView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", TextView.class);
    target.beuploading = Utils.findRequiredViewAsType(source, R.id.beuploading, "field 'beuploading'", TextView.class);
    target.accomplish = Utils.findRequiredViewAsType(source, R.id.accomplish, "field 'accomplish'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_UploadingTest2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail at the check above.
    this.target = null;

    target.recycleview = null;
    target.rlv_accomplish = null;
    target.lin = null;
    target.beuploading = null;
    target.accomplish = null;
    target.clear = null;
  }
}
