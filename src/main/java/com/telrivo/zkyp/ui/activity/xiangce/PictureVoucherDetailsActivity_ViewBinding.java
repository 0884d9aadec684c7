/*
 * Fills the ViewPager and counter TextView fields of a PictureVoucherDetailsActivity from views
 * found by id, and unbind clears them. The one-argument constructor searches the activity window's
 * decor view, so the content view must be set first. A missing view or one of the wrong type makes
 * the lookup fail, and calling unbind twice throws.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class PictureVoucherDetailsActivity_ViewBinding implements Unbinder {
  private PictureVoucherDetailsActivity target;

  public PictureVoucherDetailsActivity_ViewBinding(PictureVoucherDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureVoucherDetailsActivity_ViewBinding(PictureVoucherDetailsActivity target,
      View source) {
    this.target = target;

    target.voucherVp = Utils.findRequiredViewAsType(source, R.id.voucher_vp, "field 'voucherVp'", ViewPager.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureVoucherDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherVp = null;
    target.number = null;
  }
}
