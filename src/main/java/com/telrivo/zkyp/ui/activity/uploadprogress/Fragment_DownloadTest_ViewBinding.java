/*
 * Fills the seven view fields of Fragment_DownloadTest from the inflated root by id, failing fast
 * when a view is missing or has the wrong type, and nulls them on unbind.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Fragment_DownloadTest_ViewBinding implements Unbinder {
  private Fragment_DownloadTest target;

  /**
   * Each lookup throws if its id is absent or of another type, naming the field in the error.
   */
  public Fragment_DownloadTest_ViewBinding(Fragment_DownloadTest target, View source) {
    this.target = target;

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
    Fragment_DownloadTest target = this.target;
    // A second unbind throws, because the first one clears target.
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
