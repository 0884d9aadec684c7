/*
 * Binds the views of a VideoActivity layout into the activity's fields and sends clicks on five of
 * them to the activity's onViewClicked. unbind undoes this work. The constructor looks up each
 * view by resource id under a root view and fails if a required view is missing or has the wrong
 * type. It also keeps its own references to the clickable views so their listeners can be detached
 * later. unbind may be called only once; after it runs, every bound field on the activity is null.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private VideoActivity target;

  /**
   * The clickable views are held here, apart from the activity's typed fields, so unbind can clear
   * their listeners after it has nulled those fields.
   */
  private View tvRightView;
  private View accomplishView;
  private View checkallView;
  private View foundView;
  private View uploadingView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content must already be set before this runs.
   */
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View first, so the same
    // reference can be stored for unbind and given a listener, and only then cast for the activity
    // field.
    View view;
    target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. All five listeners pass the
    // clicked view to the same onViewClicked, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    accomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    checkallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.llbackups = Utils.findRequiredViewAsType(source, R.id.llbackups, "field 'llbackups'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.found, "field 'found' and method 'onViewClicked'");
    target.found = Utils.castView(view, R.id.found, "field 'found'", TextView.class);
    foundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploading, "field 'uploading' and method 'onViewClicked'");
    target.uploading = Utils.castView(view, R.id.uploading, "field 'uploading'", TextView.class);
    uploadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // Clearing target first means a second call throws here instead of failing later on listener
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalToolbarIcBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.Adaptive = null;
    target.textSpacerNoTitles = null;
    target.rlv = null;
    target.accomplish = null;
    target.selected = null;
    target.checkall = null;
    target.textSpacerNoTitles2 = null;
    target.llbackups = null;
    target.found = null;
    target.uploading = null;
    target.not = null;

    // Each anonymous listener captures target, so detaching the listeners also drops their hold on
    // the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    accomplishView.setOnClickListener(null);
    accomplishView = null;
    checkallView.setOnClickListener(null);
    checkallView = null;
    foundView.setOnClickListener(null);
    foundView = null;
    uploadingView.setOnClickListener(null);
    uploadingView = null;
  }
}
