/*
 * Wires the settings screen's views into an Activity_set instance and sends clicks on the five
 * RelativeLayout rows rl1 to rl5 to its one onViewClicked method. The constructor looks up each
 * required view by id under the source view and assigns it to the activity's field. For each row
 * it also keeps the view in a private field, so unbind can later detach that row's listener.
 * unbind reverses the work: it nulls every bound field on the activity and clears the five
 * listeners, and it may be called only once per binding.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

/**
 * One binding instance serves one activity, from construction until unbind.
 */
public class Activity_set_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as cleared and makes a second unbind
   * throw.
   */
  private Activity_set target;

  /**
   * Kept only so unbind can remove the listener set on rl1; the fields for rl2 to rl5 play the
   * same role.
   */
  private View rl1ClickView;

  private View rl2ClickView;

  private View rl3ClickView;

  private View rl4ClickView;

  private View rl5ClickView;

  /**
   * Uses the window's decor view as the root, so each id is searched for anywhere in the
   * activity's content.
   */
  public Activity_set_ViewBinding(Activity_set target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_set_ViewBinding(final Activity_set target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1ClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so rapid taps on two rows reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share this handler, so the activity must tell them apart by the clicked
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
    // mb and versions are bound for display only and get no listener.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versions = Utils.findRequiredViewAsType(source, R.id.versions, "field 'versions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'onViewClicked'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_set target = this.target;
    // Guards against unbinding twice; target is read into a local first because the field is
    // cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.rl1 = null;
    target.rl2 = null;
    target.mb = null;
    target.rl3 = null;
    target.versions = null;
    target.rl4 = null;
    target.rl5 = null;

    // Removing the listeners drops the references back to the activity that the anonymous
    // listeners hold through the captured target.
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    rl4ClickView.setOnClickListener(null);
    rl4ClickView = null;
    rl5ClickView.setOnClickListener(null);
    rl5ClickView = null;
  }
}
