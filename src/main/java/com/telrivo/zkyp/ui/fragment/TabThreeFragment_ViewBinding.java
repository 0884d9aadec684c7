/*
 * Binds TabThreeFragment's views to its fields from a root view, and points every clickable one at
 * the fragment's single onViewClicked method. The constructor looks up fifteen views in all. Nine
 * of them get a debounced click listener and are also kept in the *Click fields. The other six are
 * only assigned. unbind clears all fifteen fields and removes the nine listeners. It must follow
 * the constructor and may run only once. The constructor needs the fragment's inflated root as
 * source, because no overload looks up views from a window.
 */
package com.telrivo.zkyp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.CircleImageView;

/**
 * Binds TabThreeFragment's view fields and routes clicks on its entries, head image, search box
 * and transfer icon to onViewClicked.
 */
public class TabThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TabThreeFragment target;

  /**
   * Views that get a click listener are kept here so unbind can detach those listeners.
   */
  private View civheadClick;
  /**
   * Declared in an order unlike the one in which the constructor binds them. unbind follows the
   * declaration order, and either order works.
   */
  private View jiaClick;
  private View rlClick;
  private View tv2Click;
  private View tv3Click;
  private View llClick;
  private View transferClick;
  private View etsearchClick;
  private View tvClick;

  /**
   * Each lookup throws if the id is missing under source, or if the view is not of the stated
   * class. The string argument names the field in that error message.
   */
  public TabThreeFragment_ViewBinding(final TabThreeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jia, "field 'jia' and method 'onViewClicked'");
    // castView reuses the view already found rather than searching again, and checks that it is an
    // ImageView.
    target.jia = Utils.castView(view, R.id.jia, "field 'jia'", ImageView.class);
    // Kept so unbind can remove this view's listener after target's field has been cleared.
    jiaClick = view;
    // Every clickable view calls the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // civhead gets a click listener. header, bound at the end with the same view class, does not.
    view = Utils.findRequiredView(source, R.id.civhead, "field 'civhead' and method 'onViewClicked'");
    target.civhead = Utils.castView(view, R.id.civhead, "field 'civhead'", CircleImageView.class);
    civheadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType (t, tt, ta, i, ii and header) get no listener and no
    // *Click field.
    target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    // tvClick is declared last but bound here, after rlClick.
    tvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tt = Utils.findRequiredViewAsType(source, R.id.tt, "field 'tt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    llClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ta = Utils.findRequiredViewAsType(source, R.id.ta, "field 'ta'", TextView.class);
    target.i = Utils.findRequiredViewAsType(source, R.id.i, "field 'i'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ii = Utils.findRequiredViewAsType(source, R.id.ii, "field 'ii'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.transfer, "field 'transfer' and method 'onViewClicked'");
    target.transfer = Utils.castView(view, R.id.transfer, "field 'transfer'", ImageView.class);
    transferClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search EditText is clickable too, so a tap on it also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.etsearch, "field 'etsearch' and method 'onViewClicked'");
    target.etsearch = Utils.castView(view, R.id.etsearch, "field 'etsearch'", EditText.class);
    etsearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup. If any earlier lookup throws, the constructor stops there and leaves target
    // with fields set only up to that point.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
  }

  /**
   * Only fields and listeners are dropped. The views themselves stay in the layout.
   */
  @Override
  public void unbind() {
    TabThreeFragment target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call throws at the null check rather than
    // touching target again.
    this.target = null;

    // Each of the fifteen bound fields is nulled, the six without a listener included.
    target.jia = null;
    target.civhead = null;
    target.rl = null;
    target.t = null;
    target.tv = null;
    target.tt = null;
    target.tv2 = null;
    target.ll = null;
    target.ta = null;
    target.i = null;
    target.tv3 = null;
    target.ii = null;
    target.transfer = null;
    target.etsearch = null;
    target.header = null;

    // The listeners capture target, so they are removed to stop the views from keeping it
    // reachable.
    civheadClick.setOnClickListener(null);
    // After its listener is removed, the stored view reference is dropped too, so the binding
    // keeps no view alive.
    civheadClick = null;
    jiaClick.setOnClickListener(null);
    jiaClick = null;
    rlClick.setOnClickListener(null);
    rlClick = null;
    tv2Click.setOnClickListener(null);
    tv2Click = null;
    tv3Click.setOnClickListener(null);
    tv3Click = null;
    llClick.setOnClickListener(null);
    llClick = null;
    transferClick.setOnClickListener(null);
    transferClick = null;
    etsearchClick.setOnClickListener(null);
    etsearchClick = null;
    tvClick.setOnClickListener(null);
    tvClick = null;
  }
}
