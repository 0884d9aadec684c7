/*
 * Finds the views of Activity_FileUserBackupList by id and stores them in the activity's fields.
 * Seven of them also get a click listener that passes the tapped view to the activity's
 * onViewClicked. All binding happens in the constructor, which must run after the content view
 * exists, because each lookup throws when its id is missing or the view has the wrong type. unbind
 * may run once: it nulls every bound field, then detaches each listener through the View
 * references kept for that purpose.
 */
package com.telrivo.zkyp.ui.activity.file;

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

/**
 * Binds Activity_FileUserBackupList's view fields and routes clicks on the edit toggle, the
 * selection bar and the bottom actions to onViewClicked.
 */
public class Activity_FileUserBackupList_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it first, so it also records
   * whether the binding is still live.
   */
  private Activity_FileUserBackupList target;

  /**
   * Views that get a click listener are kept here so unbind can detach those listeners.
   */
  private View tvRightClick;
  private View accomplishClick;
  private View deleteClick;
  private View downloadfileClick;
  private View checkallClick;
  private View sharefileClick;
  private View llcollectClick;

  public Activity_FileUserBackupList_ViewBinding(Activity_FileUserBackupList target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in the order written. The first missing or mistyped view stops the
   * constructor with an exception naming the field from its description text, and the fields after
   * it stay unset.
   */
  public Activity_FileUserBackupList_ViewBinding(final Activity_FileUserBackupList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it in one call; it is used for views that
    // only need a field.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Clickable views take two calls: findRequiredView returns the plain View so it can be kept
    // for unbind, and castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Kept as a plain View so unbind can still reach it after it has nulled the typed field.
    tvRightClick = view;
    // Every clickable view calls the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener lets one click through and ignores more until the main thread
      // runs its queued re-enable, so a fast double tap calls onViewClicked only once.
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout, the two spacers and the status texts get no listener from this binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    checkallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharefile, "field 'sharefile' and method 'onViewClicked'");
    target.sharefile = Utils.castView(view, R.id.sharefile, "field 'sharefile'", TextView.class);
    sharefileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadfile, "field 'downloadfile' and method 'onViewClicked'");
    target.downloadfile = Utils.castView(view, R.id.downloadfile, "field 'downloadfile'", TextView.class);
    downloadfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fileli = Utils.findRequiredViewAsType(source, R.id.fileli, "field 'fileli'", LinearLayout.class);
    // Bound as a LinearLayout but routed to onViewClicked like the text buttons, so a tap anywhere
    // inside that layout counts as one click on llcollect.
    view = Utils.findRequiredView(source, R.id.llcollect, "field 'llcollect' and method 'onViewClicked'");
    target.llcollect = Utils.castView(view, R.id.llcollect, "field 'llcollect'", LinearLayout.class);
    llcollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup; if it throws, every earlier field has already been assigned.
    target.favoritesjia = Utils.findRequiredViewAsType(source, R.id.favoritesjia, "field 'favoritesjia'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    Activity_FileUserBackupList target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second unbind sees null and throws.
    this.target = null;

    // All 16 fields go back to null, so activity code that touches one of these views after unbind
    // throws NullPointerException.
    target.rlv = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.refreshLayout = null;
    target.textSpacerNoTitles2 = null;
    target.textSpacerNoTitles = null;
    target.accomplish = null;
    target.not = null;
    target.selected = null;
    target.checkall = null;
    target.sharefile = null;
    target.downloadfile = null;
    target.delete = null;
    target.fileli = null;
    target.llcollect = null;
    target.favoritesjia = null;

    // The listeners capture target, so they are removed to stop the views from keeping it
    // reachable.
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    // Each of the seven views is detached and its reference dropped in turn; the order of these
    // pairs has no effect.
    accomplishClick.setOnClickListener(null);
    accomplishClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    downloadfileClick.setOnClickListener(null);
    downloadfileClick = null;
    checkallClick.setOnClickListener(null);
    checkallClick = null;
    sharefileClick.setOnClickListener(null);
    sharefileClick = null;
    llcollectClick.setOnClickListener(null);
    llcollectClick = null;
  }
}
