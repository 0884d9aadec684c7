/*
 * Finds the views of Activity_Favorites by id and writes them into the activity's fields. Seven
 * views also get a click listener that passes the tapped view to onViewClicked. The back and right
 * title texts are bound as plain fields and get no listener from this binding. Construction must
 * follow setContentView, because each lookup throws when a view is missing or of the wrong type.
 * unbind may run once: it nulls the 17 view fields, then detaches the seven listeners through the
 * View references held for that purpose.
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

/**
 * Binds Activity_Favorites' view fields and routes clicks on the selection bar and the bottom
 * actions to onViewClicked.
 */
public class Activity_Favorites_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set once by the constructor and cleared at the start of unbind,
   * which makes a second unbind detectable.
   */
  private Activity_Favorites target;

  /**
   * Views that get a click listener are kept here so unbind can detach those listeners.
   */
  private View deleteClick;
  private View cancelfavoritesClick;
  private View accomplishClick;
  private View checkallClick;
  private View rechristenClick;
  private View morefileClick;
  private View sharefileClick;

  public Activity_Favorites_ViewBinding(Activity_Favorites target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in the order written; a missing or mistyped view throws an exception naming
   * its field and leaves the later fields unset.
   */
  public Activity_Favorites_ViewBinding(final Activity_Favorites target, View source) {
    this.target = target;

    View view;
    // tvBack and tvRight become plain TextViews here, unlike the clickable views further down.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // For clickable views, findRequiredView returns the plain View to keep for unbind, and
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    // Held as a plain View so unbind can detach its listener after the typed field is gone.
    checkallClick = view;
    // Every clickable view calls the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener passes one click and ignores the rest until the main thread runs
      // its queued re-enable, so a double tap reaches onViewClicked once.
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llbackups is bound without a listener.
    target.llbackups = Utils.findRequiredViewAsType(source, R.id.llbackups, "field 'llbackups'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rechristen, "field 'rechristen' and method 'onViewClicked'");
    target.rechristen = Utils.castView(view, R.id.rechristen, "field 'rechristen'", TextView.class);
    rechristenClick = view;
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
    view = Utils.findRequiredView(source, R.id.morefile, "field 'morefile' and method 'onViewClicked'");
    target.morefile = Utils.castView(view, R.id.morefile, "field 'morefile'", TextView.class);
    morefileClick = view;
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
    // The seventh and last view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.cancelfavorites, "field 'cancelfavorites' and method 'onViewClicked'");
    target.cancelfavorites = Utils.castView(view, R.id.cancelfavorites, "field 'cancelfavorites'", TextView.class);
    cancelfavoritesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The empty text and both spacers are plain fields; if one is missing, the constructor throws
    // after every listener above is already set.
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    Activity_Favorites target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later unbind call sees null and throws.
    this.target = null;

    // All 17 fields are reset, so activity code that uses a view after unbind throws
    // NullPointerException.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlv = null;
    target.refreshLayout = null;
    target.checkall = null;
    target.selected = null;
    target.accomplish = null;
    target.llbackups = null;
    target.rechristen = null;
    target.sharefile = null;
    target.morefile = null;
    target.delete = null;
    target.cancelfavorites = null;
    target.not = null;
    target.textSpacerNoTitles = null;
    target.textSpacerNoTitles2 = null;

    // The listeners capture target, so they are removed to stop the views from keeping it
    // reachable.
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    // Each remaining view is detached and its reference dropped in turn; the order of these pairs
    // does not matter.
    cancelfavoritesClick.setOnClickListener(null);
    cancelfavoritesClick = null;
    accomplishClick.setOnClickListener(null);
    accomplishClick = null;
    checkallClick.setOnClickListener(null);
    checkallClick = null;
    rechristenClick.setOnClickListener(null);
    rechristenClick = null;
    morefileClick.setOnClickListener(null);
    morefileClick = null;
    sharefileClick.setOnClickListener(null);
    sharefileClick = null;
  }
}
