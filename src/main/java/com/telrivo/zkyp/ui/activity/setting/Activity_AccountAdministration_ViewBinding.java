/*
 * Wires the account management activity to its layout. The constructor first fills the plain view
 * fields. Then, for each clickable view, it finds the view, casts it into the activity's field,
 * keeps it in a private field and attaches a debouncing listener that forwards to onViewClicked.
 * unbind reverses all of this: it nulls the activity's fields and then detaches each listener from
 * the views it kept. It must follow the constructor and may run only once.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_AccountAdministration_ViewBinding implements Unbinder {
  private Activity_AccountAdministration target;

  /**
   * The clickable views are kept here rather than read back from the activity, because unbind
   * nulls the activity's fields before it removes the listeners.
   */
  private View rlClickView;

  private View rl2ClickView;

  private View rl3ClickView;

  private View saveTvClickView;

  public Activity_AccountAdministration_ViewBinding(Activity_AccountAdministration target) {
    // The one-argument form searches the whole decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_AccountAdministration_ViewBinding(final Activity_AccountAdministration target,
      View source) {
    this.target = target;

    View view;
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The description names both the field and the handler, so an error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before it is stored on the
    // activity.
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked once and opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and onViewClicked chooses its action by that
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // save_tv is a TextView rather than a RelativeLayout, but it is wired the same way and reaches
    // the same handler.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AccountAdministration target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at this check instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.phone = null;
    target.rl = null;
    target.rl2 = null;
    target.rl3 = null;
    target.saveTv = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the kept
    // views no longer hold it.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    saveTvClickView.setOnClickListener(null);
    saveTvClickView = null;
  }
}
