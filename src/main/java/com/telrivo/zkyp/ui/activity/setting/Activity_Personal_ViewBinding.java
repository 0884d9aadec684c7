/*
 * Binds Activity_Personal's views for ButterKnife. The constructor looks up each required view by
 * id in the source tree and writes it into the activity's package-visible fields. It also gives
 * the eight rl rows click listeners that all call target.onViewClicked with the clicked view. The
 * rl views are kept in fields of this class so unbind can detach their listeners. The object is
 * built once and unbound once; a second unbind throws.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.CircleImageView;

public class Activity_Personal_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it and uses null as its already-cleared flag.
   */
  private Activity_Personal target;

  /**
   * Each click field holds the same view that was cast into the matching target field, so unbind
   * can still reach it after the target fields are nulled.
   */
  private View rlClickView;
  private View rl2ClickView;
  private View rl3ClickView;
  private View rl4ClickView;
  private View rl5ClickView;
  private View rl6ClickView;
  private View rl7ClickView;
  private View rl8ClickView;

  public Activity_Personal_ViewBinding(Activity_Personal target) {
    // With no root given, lookups search the whole window starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Personal_ViewBinding(final Activity_Personal target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has the wrong type, so a mismatched layout fails at bind time rather
    // than later with a NullPointerException.
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.civhead = Utils.findRequiredViewAsType(source, R.id.civhead, "field 'civhead'", CircleImageView.class);
    // Each clickable row is found once as a plain View, cast for the field, and reused for the
    // listener and the click field; the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlClickView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous click has run on the main thread, so a fast double tap usually calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'onViewClicked'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl6, "field 'rl6' and method 'onViewClicked'");
    target.rl6 = Utils.castView(view, R.id.rl6, "field 'rl6'", RelativeLayout.class);
    rl6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl7, "field 'rl7' and method 'onViewClicked'");
    target.rl7 = Utils.castView(view, R.id.rl7, "field 'rl7'", RelativeLayout.class);
    rl7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl8, "field 'rl8' and method 'onViewClicked'");
    target.rl8 = Utils.castView(view, R.id.rl8, "field 'rl8'", RelativeLayout.class);
    rl8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // switch1 is bound only as a field; no listener is set for it here.
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
  }

  @Override
  public void unbind() {
    Activity_Personal target = this.target;
    // A second unbind ends here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view hierarchy.
    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.Adaptive = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.civhead = null;
    target.rl = null;
    target.name = null;
    target.rl2 = null;
    target.phone = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rl5 = null;
    target.authentication = null;
    target.rl6 = null;
    target.rl7 = null;
    target.rl8 = null;
    target.switch1 = null;

    // The listeners capture target, so they are detached before the click fields are dropped;
    // otherwise a view outliving unbind could still call into the activity.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    rl4ClickView.setOnClickListener(null);
    rl4ClickView = null;
    rl5ClickView.setOnClickListener(null);
    rl5ClickView = null;
    rl6ClickView.setOnClickListener(null);
    rl6ClickView = null;
    rl7ClickView.setOnClickListener(null);
    rl7ClickView = null;
    rl8ClickView.setOnClickListener(null);
    rl8ClickView = null;
  }
}
