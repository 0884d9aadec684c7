/*
 * Binds the views of an Activity_UserBackupList to its fields and sends clicks on seven of them to
 * the activity's single onViewClicked method. The constructor looks up each id under one root view
 * and fails at once if a required view is absent or has the wrong type. Each clickable view is
 * also kept in a private field here, so that unbind can later detach its listener. unbind works
 * only once: it nulls the target reference first, and a second call throws.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_UserBackupList_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and a null value here is how a
   * repeated unbind is detected.
   */
  private Activity_UserBackupList target;

  /**
   * These seven fields hold the same view objects stored in the target's fields; they exist only
   * so unbind can still remove the listeners after the target's fields are cleared.
   */
  private View tvRightClickable;
  private View accomplishClickable;
  private View checkallClickable;
  private View downloadfileClickable;
  private View sharefileClickable;
  private View deleteClickable;
  private View morefileClickable;

  /**
   * Searches from the window's decor view, so the activity's content must already be set, or every
   * required lookup fails.
   */
  public Activity_UserBackupList_ViewBinding(Activity_UserBackupList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched; any missing or mistyped view throws here,
   * before the remaining fields are filled.
   */
  public Activity_UserBackupList_ViewBinding(final Activity_UserBackupList target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped and then cast, because the raw View is needed both for the
    // listener and for the private field; the description string names the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickable = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the previous one
    // has been dispatched, so quick double taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same method with the clicked view, so onViewClicked must
        // tell the buttons apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    checkallClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.downloadfile, "field 'downloadfile' and method 'onViewClicked'");
    target.downloadfile = Utils.castView(view, R.id.downloadfile, "field 'downloadfile'", TextView.class);
    downloadfileClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharefile, "field 'sharefile' and method 'onViewClicked'");
    target.sharefile = Utils.castView(view, R.id.sharefile, "field 'sharefile'", TextView.class);
    sharefileClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener; it is only read or changed by the activity itself.
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    view = Utils.findRequiredView(source, R.id.morefile, "field 'morefile' and method 'onViewClicked'");
    target.morefile = Utils.castView(view, R.id.morefile, "field 'morefile'", TextView.class);
    morefileClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fileli = Utils.findRequiredViewAsType(source, R.id.fileli, "field 'fileli'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_UserBackupList target = this.target;
    // Guards against a double unbind; without it the listener lines below would fail on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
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
    target.morefile = null;
    target.fileli = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target, so the
    // views no longer keep the activity reachable.
    tvRightClickable.setOnClickListener(null);
    tvRightClickable = null;
    accomplishClickable.setOnClickListener(null);
    accomplishClickable = null;
    checkallClickable.setOnClickListener(null);
    checkallClickable = null;
    downloadfileClickable.setOnClickListener(null);
    downloadfileClickable = null;
    sharefileClickable.setOnClickListener(null);
    sharefileClickable = null;
    deleteClickable.setOnClickListener(null);
    deleteClickable = null;
    morefileClickable.setOnClickListener(null);
    morefileClickable = null;
  }
}
