/*
 * Connects an Activity_Authentication to the views of its layout. Either constructor looks each
 * view up by id, casts it and stores it in the target's fields. The five clickable views also get
 * listeners that forward to onViewClicked. This object keeps its own references to those five
 * views, so unbind can detach the listeners after the target's fields are cleared. unbind may run
 * only once; it releases the target and every view.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

/**
 * Binds Activity_Authentication's view fields and routes clicks on the two photo slots, their
 * remove icons and the submit button to onViewClicked.
 */
public class Activity_Authentication_ViewBinding implements Unbinder {
  private Activity_Authentication target;

  /**
   * These hold the clickable views so unbind can still reach them after it has nulled the matching
   * fields on the target.
   */
  private View ivappClick;
  private View shareCancel1Click;
  private View storeClick;
  private View shareCancel2Click;
  private View saveTvClick;

  /**
   * The window's decor view is the search root, so every id is looked up across the activity's
   * whole content.
   */
  public Activity_Authentication_ViewBinding(Activity_Authentication target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Authentication_ViewBinding(final Activity_Authentication target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, when the id is not in
    // the layout. A layout that drops one of these ids therefore fails here at bind time, not at a
    // later use of the field.
    view = Utils.findRequiredView(source, R.id.ivapp, "field 'ivapp' and method 'onViewClicked'");
    target.ivapp = Utils.castView(view, R.id.ivapp, "field 'ivapp'", ImageView.class);
    ivappClick = view;
    // Every clickable view calls the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel1, "field 'shareCancel1' and method 'onViewClicked'");
    target.shareCancel1 = Utils.castView(view, R.id.share_cancel1, "field 'shareCancel1'", ImageView.class);
    shareCancel1Click = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.zj = Utils.findRequiredViewAsType(source, R.id.zj, "field 'zj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store, "field 'store' and method 'onViewClicked'");
    target.store = Utils.castView(view, R.id.store, "field 'store'", ImageView.class);
    storeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_cancel2, "field 'shareCancel2' and method 'onViewClicked'");
    target.shareCancel2 = Utils.castView(view, R.id.share_cancel2, "field 'shareCancel2'", ImageView.class);
    shareCancel2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wen = Utils.findRequiredViewAsType(source, R.id.wen, "field 'wen'", TextView.class);
    target.ivReuse = Utils.findRequiredViewAsType(source, R.id.iv_reuse, "field 'ivReuse'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdentitycard = Utils.findRequiredViewAsType(source, R.id.et_identitycard, "field 'etIdentitycard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Authentication target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, the activity's view fields are null, so its code must not use them after
    // unbinding.
    target.ivapp = null;
    target.shareCancel1 = null;
    target.zj = null;
    target.store = null;
    target.rl = null;
    target.shareCancel2 = null;
    target.wen = null;
    target.ivReuse = null;
    target.etName = null;
    target.etIdentitycard = null;
    target.saveTv = null;

    // The listeners capture target, so they are removed to stop the views from keeping it
    // reachable.
    ivappClick.setOnClickListener(null);
    ivappClick = null;
    shareCancel1Click.setOnClickListener(null);
    shareCancel1Click = null;
    storeClick.setOnClickListener(null);
    storeClick = null;
    shareCancel2Click.setOnClickListener(null);
    shareCancel2Click = null;
    saveTvClick.setOnClickListener(null);
    saveTvClick = null;
  }
}
