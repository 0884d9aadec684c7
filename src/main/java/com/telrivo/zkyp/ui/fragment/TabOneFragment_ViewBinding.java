/*
 * Connects TabOneFragment's view fields to views in its layout and sends clicks on six of them to
 * the fragment's onViewClicked. The constructor looks up each view by id in source, casts it to
 * the field's type and stores it on target. Views that take clicks are also kept here, so that
 * unbind can remove their listeners. unbind clears every field and listener, and it may run only
 * once: a second call finds target already null and throws.
 */
package com.telrivo.zkyp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.CircleImageView;
import com.youth.banner.Banner;

public class TabOneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings have been released.
   */
  private TabOneFragment target;

  /**
   * Each of these holds a clickable view only so that unbind can detach its listener.
   */
  private View civheadClick;
  private View transferClick;
  private View etsearchClick;
  private View ll2Click;
  private View clearClick;
  private View scanClick;

  public TabOneFragment_ViewBinding(final TabOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text passed in names
    // the field in that error message.
    view = Utils.findRequiredView(source, R.id.civhead, "field 'civhead' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView, so a layout with another view type
    // under this id fails here rather than later.
    target.civhead = Utils.castView(view, R.id.civhead, "field 'civhead'", CircleImageView.class);
    civheadClick = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer, "field 'transfer' and method 'onViewClicked'");
    target.transfer = Utils.castView(view, R.id.transfer, "field 'transfer'", ImageView.class);
    transferClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etsearch, "field 'etsearch' and method 'onViewClicked'");
    target.etsearch = Utils.castView(view, R.id.etsearch, "field 'etsearch'", EditText.class);
    etsearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.brBanner = Utils.findRequiredViewAsType(source, R.id.br_banner, "field 'brBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.fl2 = Utils.findRequiredViewAsType(source, R.id.fl2, "field 'fl2'", FrameLayout.class);
    target.fl3 = Utils.findRequiredViewAsType(source, R.id.fl3, "field 'fl3'", FrameLayout.class);
    target.fl4 = Utils.findRequiredViewAsType(source, R.id.fl4, "field 'fl4'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    scanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabOneFragment target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its old views be released while the fragment object
    // itself stays alive.
    target.civhead = null;
    target.transfer = null;
    target.name = null;
    target.etsearch = null;
    target.ll = null;
    target.ll2 = null;
    target.brBanner = null;
    target.clear = null;
    target.recycleview = null;
    target.not = null;
    target.fl = null;
    target.fl2 = null;
    target.fl3 = null;
    target.fl4 = null;
    target.scan = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // fragment and would otherwise keep it reachable from the view.
    civheadClick.setOnClickListener(null);
    civheadClick = null;
    transferClick.setOnClickListener(null);
    transferClick = null;
    etsearchClick.setOnClickListener(null);
    etsearchClick = null;
    ll2Click.setOnClickListener(null);
    ll2Click = null;
    clearClick.setOnClickListener(null);
    clearClick = null;
    scanClick.setOnClickListener(null);
    scanClick = null;
  }
}
