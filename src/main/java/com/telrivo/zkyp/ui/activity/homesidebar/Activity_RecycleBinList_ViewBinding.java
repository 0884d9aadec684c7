/*
 * Connects Activity_RecycleBinList's view fields to views found by id under a source view, and
 * forwards clicks on five of those views to onViewClicked. The constructor looks up each view,
 * failing when a required id is absent. For each clickable view it sets a
 * DebouncingOnClickListener and keeps the view in a field. unbind later nulls the activity's view
 * fields and uses the kept views to remove the listeners, so it can run only once.
 */
package com.telrivo.zkyp.ui.activity.homesidebar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Activity_RecycleBinList_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private Activity_RecycleBinList target;

  /**
   * Clickable views are kept only so unbind can remove their click listeners.
   */
  private View view7f090333;
  private View view7f090044;
  private View view7f09009d;
  private View view7f09022e;
  private View view7f0900c3;

  public Activity_RecycleBinList_ViewBinding(Activity_RecycleBinList target) {
    // Uses the window's decor view as the search root, so the whole view tree of the window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_RecycleBinList_ViewBinding(final Activity_RecycleBinList target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Clickable views go through findRequiredView and then castView, because the raw view is also
    // needed for the listener field; views that only fill a field use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090333 = view;
    // The listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    view7f090044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reduction, "field 'reduction' and method 'onViewClicked'");
    target.reduction = Utils.castView(view, R.id.reduction, "field 'reduction'", TextView.class);
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llbackups = Utils.findRequiredViewAsType(source, R.id.llbackups, "field 'llbackups'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_RecycleBinList target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.accomplish = null;
    target.selected = null;
    target.checkall = null;
    target.textSpacerNoTitles2 = null;
    target.not = null;
    target.rlv = null;
    target.reduction = null;
    target.delete = null;
    target.llbackups = null;
    target.refreshLayout = null;

    // Each listener is removed so these views no longer hold references back to the activity.
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090044.setOnClickListener(null);
    view7f090044 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
