/*
 * Binds an Activity_VideoUserBackupList to its views. The two-argument constructor looks up each
 * ID under the source view and stores the result in the matching field of the target. For seven
 * clickable views it also keeps a private reference and attaches a listener that forwards to
 * target.onViewClicked. unbind() reverses this: it nulls every target field, then removes and
 * drops the seven listeners. The binding is single-use, because a second unbind() throws.
 */
package com.telrivo.zkyp.ui.activity.video;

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

public class Activity_VideoUserBackupList_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null here marks the binding as already cleared.
   */
  private Activity_VideoUserBackupList target;

  /**
   * These seven fields keep the clickable views so unbind() can still reach them to remove their
   * listeners after the target's own fields have been nulled.
   */
  private View tvRightView;

  private View accomplishView;

  private View checkallView;

  private View downloadfileView;

  private View sharefileView;

  private View deleteView;

  private View llcollectView;

  /**
   * Uses the window's decor view as the root, so IDs are searched across the whole activity
   * window; the content view must already be set when this runs.
   */
  public Activity_VideoUserBackupList_ViewBinding(Activity_VideoUserBackupList target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_VideoUserBackupList_ViewBinding(final Activity_VideoUserBackupList target, View source) {
    this.target = target;

    // Reused as a scratch variable: each clickable view is found once, then cast, so the same
    // object goes into the target field, the private field and the listener.
    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws an IllegalStateException quoting this description when the ID is
    // absent, so the layout must contain every ID bound here.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views share this single handler, which must tell them apart by the ID of the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.llcollect, "field 'llcollect' and method 'onViewClicked'");
    target.llcollect = Utils.castView(view, R.id.llcollect, "field 'llcollect'", LinearLayout.class);
    llcollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are plain lookups with no listener, so unbind() only nulls their
    // fields.
    target.favoritesjia = Utils.findRequiredViewAsType(source, R.id.favoritesjia, "field 'favoritesjia'", ImageView.class);
    target.fileli = Utils.findRequiredViewAsType(source, R.id.fileli, "field 'fileli'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_VideoUserBackupList target = this.target;
    // Makes unbind() single-use: the second call finds target already null and fails here.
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
    target.rlv = null;
    target.downloadfile = null;
    target.sharefile = null;
    target.delete = null;
    target.not = null;
    target.llcollect = null;
    target.favoritesjia = null;
    target.fileli = null;
    target.refreshLayout = null;

    // Detaching the listeners drops their references to the captured target, which the views would
    // otherwise keep alive.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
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
