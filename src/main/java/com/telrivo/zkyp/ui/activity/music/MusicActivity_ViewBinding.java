/*
 * Binds the views of a MusicActivity's layout into its fields and wires three of them (the
 * right-hand title text, found and uploading) to the activity's onViewClicked. unbind undoes all
 * of this. Each required lookup uses ButterKnife's Utils helpers, which fail with an exception
 * when the id is absent or the view has the wrong type. The clickable views are kept in their own
 * fields so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.telrivo.zkyp.ui.activity.music;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * The three view fields keep references to the clickable views only so unbind can remove their
   * listeners; the activity's own fields are nulled separately.
   */
  private View view7f090333;

  private View view7f09011c;

  private View view7f090359;

  public MusicActivity_ViewBinding(MusicActivity target) {
    // Searches the whole window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up first as a plain View so the same reference can be cast into the field, stored for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090333 = view;
    // A debounced listener, so a quick burst of taps reaches onViewClicked once; the anonymous
    // class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
    target.llbackups = Utils.findRequiredViewAsType(source, R.id.llbackups, "field 'llbackups'", RelativeLayout.class);
    target.musicRlv = Utils.findRequiredViewAsType(source, R.id.music_rlv, "field 'musicRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.found, "field 'found' and method 'onViewClicked'");
    target.found = Utils.castView(view, R.id.found, "field 'found'", TextView.class);
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploading, "field 'uploading' and method 'onViewClicked'");
    target.uploading = Utils.castView(view, R.id.uploading, "field 'uploading'", TextView.class);
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // target is the marker of a live binding: it is nulled next, so a second unbind call reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textSpacerNoTitles = null;
    target.llbackups = null;
    target.musicRlv = null;
    target.found = null;
    target.uploading = null;
    target.not = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
  }
}
