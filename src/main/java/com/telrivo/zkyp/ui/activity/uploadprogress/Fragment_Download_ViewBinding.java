/*
 * Binds the views of a Fragment_Download into its fields and clears them again, in the ButterKnife
 * view-binding style. The constructor looks up seven views by resource id in the inflated source
 * view and stores each in the fragment's matching field. unbind drops the link to the fragment and
 * sets those same seven fields to null, and a binding can be unbound only once.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

/** Fragment_Download.java对应的视图 */
public class Fragment_Download_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind; its null state is what marks the binding as
   * already cleared.
   */
  private Fragment_Download target;

  /**
   * The source must be the inflated layout that holds all seven ids, because each lookup is a
   * required one.
   */
  public Fragment_Download_ViewBinding(Fragment_Download target, View source) {
    this.target = target;

    // The quoted field name is the description used in the error when the id is missing or the
    // view has another type.
    target.beuploading = Utils.findRequiredViewAsType(source, R.id.beuploading, "field 'beuploading'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", TextView.class);
    target.accomplish = Utils.findRequiredViewAsType(source, R.id.accomplish, "field 'accomplish'", TextView.class);
    target.directory = Utils.findRequiredViewAsType(source, R.id.directory, "field 'directory'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.rlvAccomplish = Utils.findRequiredViewAsType(source, R.id.rlv_accomplish, "field 'rlvAccomplish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_Download target = this.target;
    // A second unbind lands here, because the first one nulled this.target on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beuploading = null;
    target.recycleview = null;
    target.lin = null;
    target.accomplish = null;
    target.directory = null;
    target.clear = null;
    target.rlvAccomplish = null;
  }
}
