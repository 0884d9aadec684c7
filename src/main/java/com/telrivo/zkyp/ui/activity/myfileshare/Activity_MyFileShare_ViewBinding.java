/*
 * Connects Activity_MyFileShare to its layout. The constructor looks up sixteen views by resource
 * ID and stores each one in the activity's matching field. It also wires the four action buttons
 * (accomplish, checkall, cancelshare, copylink) so that every click goes to the activity's single
 * onViewClicked(View) method. unbind() reverses this by nulling those fields and detaching the
 * listeners. It may run only once per instance; a second call throws. Every lookup is required, so
 * the layout must contain each ID with a compatible view type or construction fails.
 */
package com.telrivo.zkyp.ui.activity.myfileshare;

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

public class Activity_MyFileShare_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); unbind() treats null here as proof that it already
   * ran.
   */
  private Activity_MyFileShare target;

  /**
   * The four clickable views are kept here so unbind() can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View accomplishClick;
  private View checkallClick;
  private View cancelshareClick;
  private View copylinkClick;

  public Activity_MyFileShare_ViewBinding(Activity_MyFileShare target) {
    // Searches from the window's decor view, so the whole content hierarchy is covered; the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_MyFileShare_ViewBinding(final Activity_MyFileShare target, View source) {
    this.target = target;

    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    View view;
    // Found first as a plain View so the same object can be cast into the field, remembered for
    // unbinding and given a listener. The description string is what the failure message names if
    // the ID is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishClick = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once; the activity tells the four buttons apart by the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    checkallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelshare, "field 'cancelshare' and method 'onViewClicked'");
    target.cancelshare = Utils.castView(view, R.id.cancelshare, "field 'cancelshare'", TextView.class);
    cancelshareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copylink, "field 'copylink' and method 'onViewClicked'");
    target.copylink = Utils.castView(view, R.id.copylink, "field 'copylink'", TextView.class);
    copylinkClick = view;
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
    Activity_MyFileShare target = this.target;
    // Guards against a second unbind; without this check the listener calls below would
    // dereference the fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this guard fires on any later call.
    this.target = null;

    target.Adaptive = null;
    target.normalToolbarIcBack = null;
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
    target.cancelshare = null;
    target.copylink = null;
    target.llbackups = null;
    target.refreshLayout = null;

    // Listeners are removed through the remembered views, not the activity fields, because those
    // were nulled just above; this also drops each anonymous listener's reference to the activity.
    accomplishClick.setOnClickListener(null);
    accomplishClick = null;
    checkallClick.setOnClickListener(null);
    checkallClick = null;
    cancelshareClick.setOnClickListener(null);
    cancelshareClick = null;
    copylinkClick.setOnClickListener(null);
    copylinkClick = null;
  }
}
