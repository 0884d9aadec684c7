/*
 * Attaches Activity_ShareDetails to its share-details layout. The constructor finds seventeen
 * views by resource ID and assigns them to the activity's fields. It gives the copy, cancel and
 * recover buttons a debouncing listener that forwards each click to the activity's
 * onViewClicked(View). unbind() nulls every assigned field, removes the three listeners, and
 * throws if it is called again. Every lookup is required, so the layout must contain each ID with
 * a compatible view type or construction fails.
 */
package com.telrivo.zkyp.ui.activity.myfileshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_ShareDetails_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); that null is how a repeated unbind is detected.
   */
  private Activity_ShareDetails target;

  /**
   * The three clickable views, retained so their listeners can be detached after the activity's
   * fields are cleared.
   */
  private View copyClick;
  private View cancelClick;
  private View recoverClick;

  public Activity_ShareDetails_ViewBinding(Activity_ShareDetails target) {
    // Searches from the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ShareDetails_ViewBinding(final Activity_ShareDetails target, View source) {
    this.target = target;

    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.fileIconImv = Utils.findRequiredViewAsType(source, R.id.file_icon_imv, "field 'fileIconImv'", ImageView.class);
    target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.validTime = Utils.findRequiredViewAsType(source, R.id.validTime, "field 'validTime'", TextView.class);
    target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", TextView.class);
    target.sharePwd = Utils.findRequiredViewAsType(source, R.id.sharePwd, "field 'sharePwd'", TextView.class);
    View view;
    // Looked up once as a View so the same object fills the field, is remembered for unbinding and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyClick = view;
    // Rapid repeat clicks are dropped; onViewClicked receives the view and switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accessedNum = Utils.findRequiredViewAsType(source, R.id.accessedNum, "field 'accessedNum'", TextView.class);
    target.saveNum = Utils.findRequiredViewAsType(source, R.id.saveNum, "field 'saveNum'", TextView.class);
    target.downNum = Utils.findRequiredViewAsType(source, R.id.downNum, "field 'downNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recover, "field 'recover' and method 'onViewClicked'");
    target.recover = Utils.castView(view, R.id.recover, "field 'recover'", TextView.class);
    recoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ShareDetails target = this.target;
    // A second call fails here instead of reaching the null listener references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.fileIconImv = null;
    target.filename = null;
    target.createTime = null;
    target.validTime = null;
    target.t = null;
    target.sharePwd = null;
    target.copy = null;
    target.accessedNum = null;
    target.saveNum = null;
    target.downNum = null;
    target.cancel = null;
    target.recover = null;

    // Uses the retained references, because target.copy, target.cancel and target.recover were
    // already nulled above.
    copyClick.setOnClickListener(null);
    copyClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    recoverClick.setOnClickListener(null);
    recoverClick = null;
  }
}
