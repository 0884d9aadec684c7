/*
 * Binds views from the window to the fields of an Activity_Else and sends clicks on six of them to
 * its single onViewClicked method, then undoes all of it in unbind. The two-argument constructor
 * looks up each id under the given root, checks its type and assigns the matching target field.
 * For each clickable view it also keeps the view in a private field, so that unbind can later
 * detach the listener it attached. unbind may run once only; a second call finds target already
 * null and throws IllegalStateException.
 */
package com.telrivo.zkyp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Activity_Else_ViewBinding implements Unbinder {
  private Activity_Else target;

  /**
   * This and the five View fields below are kept only so unbind can reach the clickable views
   * after the target's own fields have been nulled.
   */
  private View accomplishView;

  private View checkallView;

  private View downloadfileView;

  private View sharefileView;

  private View deleteView;

  private View llcollectView;

  public Activity_Else_ViewBinding(Activity_Else target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Else_ViewBinding(final Activity_Else target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    // Fetched as a plain View first, so one reference can fill the typed field and also carry the
    // click listener.
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // clicks, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked has to tell the buttons apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    checkallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.downloadfile, "field 'downloadfile' and method 'onViewClicked'");
    target.downloadfile = Utils.castView(view, R.id.downloadfile, "field 'downloadfile'", TextView.class);
    downloadfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharefile, "field 'sharefile' and method 'onViewClicked'");
    target.sharefile = Utils.castView(view, R.id.sharefile, "field 'sharefile'", TextView.class);
    sharefileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.fileli = Utils.findRequiredViewAsType(source, R.id.fileli, "field 'fileli'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llcollect, "field 'llcollect' and method 'onViewClicked'");
    target.llcollect = Utils.castView(view, R.id.llcollect, "field 'llcollect'", LinearLayout.class);
    llcollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.favoritesjia = Utils.findRequiredViewAsType(source, R.id.favoritesjia, "field 'favoritesjia'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    Activity_Else target = this.target;
    // Guards against a second unbind, when the references below have already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object lives
    // on.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.accomplish = null;
    target.selected = null;
    target.checkall = null;
    target.textSpacerNoTitles2 = null;
    target.rlv = null;
    target.downloadfile = null;
    target.sharefile = null;
    target.delete = null;
    target.not = null;
    target.fileli = null;
    target.refreshLayout = null;
    target.llcollect = null;
    target.favoritesjia = null;

    // Each anonymous listener holds the target, so it is detached from its view as well as the
    // view field being cleared.
    accomplishView.setOnClickListener(null);
    accomplishView = null;
    checkallView.setOnClickListener(null);
    checkallView = null;
    downloadfileView.setOnClickListener(null);
    downloadfileView = null;
    sharefileView.setOnClickListener(null);
    sharefileView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    llcollectView.setOnClickListener(null);
    llcollectView = null;
  }
}
