/*
 * Binds the views of ViewPagerActivity's layout to its fields by resource id. It routes taps on
 * the three tabs, the head image, the seven rle rows and homejiahao to the activity's single
 * onClicked method. The constructor looks up each view under a root view and assigns it to the
 * matching target field. For each clickable view it also keeps the view in a Bound field and
 * installs a debouncing click listener. unbind reverses this: it nulls the activity's fields,
 * removes every listener and drops the kept views, and it may run only once per instance.
 */
package com.telrivo.zkyp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.utils.progressbar.RoundCornerProgressBar;
import com.telrivo.zkyp.view.CircleImageView;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  /**
   * References to each view that carries a listener, kept so unbind can detach the listeners.
   * homejiahaoBound is the only one without a matching activity field.
   */
  private View llTabOneBound;
  private View llTabTwoBound;
  private View llTabFourBound;
  private View civheadBound;
  private View rleBound;
  private View rle2Bound;
  private View rle3Bound;
  private View rle4Bound;
  private View rle5Bound;
  private View rle6Bound;
  private View rle7Bound;
  private View homejiahaoBound;

  /**
   * Uses the window's decor view as the search root so any id in the activity's content layout can
   * be found. setContentView must already have run, otherwise the required lookups fail.
   */
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing under source, or a view of another class, raises an
   * exception whose message names the field. The layout and the field types must therefore stay in
   * step.
   */
  public ViewPagerActivity_ViewBinding(final ViewPagerActivity target, View source) {
    this.target = target;

    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.ivTabOne = Utils.findRequiredViewAsType(source, R.id.iv_tab_one, "field 'ivTabOne'", ImageView.class);
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    // Temporary reused for each clickable view across its lookup, cast, storage and listener
    // setup.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_tab_one, "field 'llTabOne' and method 'onClicked'");
    target.llTabOne = Utils.castView(view, R.id.ll_tab_one, "field 'llTabOne'", LinearLayout.class);
    llTabOneBound = view;
    // DebouncingOnClickListener drops a rapid repeat click before calling doClick. onClicked then
    // receives the tapped view, so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.ivTabTwo = Utils.findRequiredViewAsType(source, R.id.iv_tab_two, "field 'ivTabTwo'", ImageView.class);
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_two, "field 'llTabTwo' and method 'onClicked'");
    target.llTabTwo = Utils.castView(view, R.id.ll_tab_two, "field 'llTabTwo'", LinearLayout.class);
    llTabTwoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.ivTabFour = Utils.findRequiredViewAsType(source, R.id.iv_tab_four, "field 'ivTabFour'", ImageView.class);
    target.tvTabFour = Utils.findRequiredViewAsType(source, R.id.tv_tab_four, "field 'tvTabFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_four, "field 'llTabFour' and method 'onClicked'");
    target.llTabFour = Utils.castView(view, R.id.ll_tab_four, "field 'llTabFour'", LinearLayout.class);
    llTabFourBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // The head image follows the same lookup, cast, store and listen sequence as the tab
    // containers.
    view = Utils.findRequiredView(source, R.id.civhead, "field 'civhead' and method 'onClicked'");
    target.civhead = Utils.castView(view, R.id.civhead, "field 'civhead'", CircleImageView.class);
    civheadBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.finishtime = Utils.findRequiredViewAsType(source, R.id.finishtime, "field 'finishtime'", TextView.class);
    // rle through rle7 all share the one onClicked callback, and the activity tells them apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rle, "field 'rle' and method 'onClicked'");
    target.rle = Utils.castView(view, R.id.rle, "field 'rle'", RelativeLayout.class);
    rleBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rle2, "field 'rle2' and method 'onClicked'");
    target.rle2 = Utils.castView(view, R.id.rle2, "field 'rle2'", RelativeLayout.class);
    rle2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rle3, "field 'rle3' and method 'onClicked'");
    target.rle3 = Utils.castView(view, R.id.rle3, "field 'rle3'", RelativeLayout.class);
    rle3Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rle4, "field 'rle4' and method 'onClicked'");
    target.rle4 = Utils.castView(view, R.id.rle4, "field 'rle4'", RelativeLayout.class);
    rle4Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rle5, "field 'rle5' and method 'onClicked'");
    target.rle5 = Utils.castView(view, R.id.rle5, "field 'rle5'", RelativeLayout.class);
    rle5Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rle6, "field 'rle6' and method 'onClicked'");
    target.rle6 = Utils.castView(view, R.id.rle6, "field 'rle6'", RelativeLayout.class);
    rle6Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rle7, "field 'rle7' and method 'onClicked'");
    target.rle7 = Utils.castView(view, R.id.rle7, "field 'rle7'", RelativeLayout.class);
    rle7Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // The progressOne field is bound to the progress_two id, so renaming either the field or the
    // id means updating this line.
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progress_two, "field 'progressOne'", RoundCornerProgressBar.class);
    target.CapacitySum = Utils.findRequiredViewAsType(source, R.id.CapacitySum, "field 'CapacitySum'", TextView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", RelativeLayout.class);
    // homejiahao only gets a click listener and no activity field holds it, which is why its
    // lookup message mentions only the method.
    view = Utils.findRequiredView(source, R.id.homejiahao, "method 'onClicked'");
    homejiahaoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // fail at once with IllegalStateException, instead of clearing fields twice.
    ViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field assigned in the constructor is cleared here in the same order, so adding a
    // binding means adding a matching line in this block.
    target.flLayout = null;
    target.ivTabOne = null;
    target.tvTabOne = null;
    target.llTabOne = null;
    target.ivTabTwo = null;
    target.tvTabTwo = null;
    target.llTabTwo = null;
    target.ivTabFour = null;
    target.tvTabFour = null;
    target.llTabFour = null;
    target.civhead = null;
    target.name = null;
    target.finishtime = null;
    target.rle = null;
    target.rle2 = null;
    target.rle3 = null;
    target.rle4 = null;
    target.rle5 = null;
    target.rle6 = null;
    target.rle7 = null;
    target.progressOne = null;
    target.CapacitySum = null;
    target.contentFrame = null;

    // Each anonymous listener holds the activity as target, so detaching them stops the views from
    // keeping the activity reachable after unbind.
    llTabOneBound.setOnClickListener(null);
    llTabOneBound = null;
    llTabTwoBound.setOnClickListener(null);
    llTabTwoBound = null;
    llTabFourBound.setOnClickListener(null);
    llTabFourBound = null;
    civheadBound.setOnClickListener(null);
    civheadBound = null;
    rleBound.setOnClickListener(null);
    rleBound = null;
    rle2Bound.setOnClickListener(null);
    rle2Bound = null;
    rle3Bound.setOnClickListener(null);
    rle3Bound = null;
    rle4Bound.setOnClickListener(null);
    rle4Bound = null;
    rle5Bound.setOnClickListener(null);
    rle5Bound = null;
    rle6Bound.setOnClickListener(null);
    rle6Bound = null;
    rle7Bound.setOnClickListener(null);
    rle7Bound = null;
    homejiahaoBound.setOnClickListener(null);
    homejiahaoBound = null;
  }
}
