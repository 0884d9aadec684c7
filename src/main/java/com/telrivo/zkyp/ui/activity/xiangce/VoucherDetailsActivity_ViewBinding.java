/*
 * Fills the activity's two view fields from its layout and clears them on unbind; a missing view
 * or a view of the wrong type makes the lookup throw.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class VoucherDetailsActivity_ViewBinding implements Unbinder {
  private VoucherDetailsActivity target;

  public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target, View source) {
    this.target = target;

    target.voucherVp = Utils.findRequiredViewAsType(source, R.id.voucher_vp, "field 'voucherVp'", ViewPager.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherVp = null;
    target.number = null;
  }
}
