/*
 * Connects the company profile activity's view fields to the views in its layout. The constructor
 * finds each required view by id, checks its type and assigns it. unbind clears the stored target
 * and every field; it can succeed only once per binding.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activiity_companyprofile_ViewBinding implements Unbinder {
  private Activiity_companyprofile target;

  public Activiity_companyprofile_ViewBinding(Activiity_companyprofile target) {
    // The one-argument form searches the whole window's decor view, so the activity's layout must
    // be inflated before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public Activiity_companyprofile_ViewBinding(Activiity_companyprofile target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activiity_companyprofile target = this.target;
    // After the first unbind the target is null, so a second call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Adaptive = null;
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
  }
}
