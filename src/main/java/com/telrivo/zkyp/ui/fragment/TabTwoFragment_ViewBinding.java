/*
 * Binds TabTwoFragment's views to its fields from a root view. The search box, transfer icon,
 * check-all text and accomplish text each get a debounced listener that calls the fragment's
 * onViewClicked. The other seven views are only assigned. unbind clears all eleven fields and
 * removes the four listeners, and throws if called a second time.
 */
package com.telrivo.zkyp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

/**
 * Binds TabTwoFragment's view fields and routes clicks on the search box, transfer icon and
 * selection bar to onViewClicked.
 */
public class TabTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TabTwoFragment target;

  /**
   * Views that get a click listener are kept here so unbind can detach those listeners.
   */
  private View etsearchClick;
  /**
   * Only four views are clickable here, so only four views are kept for unbind.
   */
  private View transferClick;
  private View accomplishClick;
  private View checkallClick;

  /**
   * source must be the fragment's inflated root. Each lookup throws if an id is missing or a view
   * has another class.
   */
  public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
    this.target = target;

    View view;
    // tvBack is looked up and typed as a TextView but gets no listener.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // findRequiredView then castView lets one lookup serve both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.etsearch, "field 'etsearch' and method 'onViewClicked'");
    target.etsearch = Utils.castView(view, R.id.etsearch, "field 'etsearch'", EditText.class);
    // Kept so unbind can remove this view's listener after target's field has been cleared.
    etsearchClick = view;
    // Every clickable view calls the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.normal_toolbar_ic_back = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normal_toolbar_ic_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.transfer, "field 'transfer' and method 'onViewClicked'");
    target.transfer = Utils.castView(view, R.id.transfer, "field 'transfer'", ImageView.class);
    transferClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    // checkall is bound before accomplish, though their *Click fields are declared in the other
    // order.
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    checkallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl, rlv, not and textSpacerNoTitles2 are plain lookups, with no click handling.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    // The field name differs from its id. It is bound from R.id.choose_title_l.
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.choose_title_l, "field 'textSpacerNoTitles2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taken into a local first, so this.target can be cleared before the fields are nulled.
    TabTwoFragment target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled, the seven without a listener included.
    target.tvBack = null;
    target.etsearch = null;
    target.normal_toolbar_ic_back = null;
    target.transfer = null;
    target.selected = null;
    target.checkall = null;
    target.accomplish = null;
    target.rl = null;
    target.rlv = null;
    target.not = null;
    target.textSpacerNoTitles2 = null;

    // The listeners capture target, so they are removed to stop the views from keeping it
    // reachable.
    etsearchClick.setOnClickListener(null);
    // Removing the listener and then dropping the view leaves the binding holding neither the
    // views nor the fragment.
    etsearchClick = null;
    transferClick.setOnClickListener(null);
    transferClick = null;
    accomplishClick.setOnClickListener(null);
    accomplishClick = null;
    checkallClick.setOnClickListener(null);
    checkallClick = null;
  }
}
