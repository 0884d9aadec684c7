/*
 * Connects an Acitivyt_Search activity to its layout. The constructor looks up each required view
 * by id, casts it to the expected type and stores it in the activity's field. It also hooks eight
 * clickable views to the activity's onViewClicked through debouncing listeners, and keeps each of
 * those eight in a view7f field of its own so unbind can later detach its listener. unbind
 * reverses all of this, clearing the activity's fields and listeners, and may run only once per
 * binding. The constructor needs the activity's layout already in place, since any missing or
 * mistyped view aborts it with an exception.
 */
package com.telrivo.zkyp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.R;

public class Acitivyt_Search_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private Acitivyt_Search target;

  /**
   * Holds the accomplish view so unbind can remove its click listener; each view7f field below
   * does the same for the view assigned to it in the constructor.
   */
  private View view7f090044;

  private View view7f09009d;

  private View view7f0900d5;

  private View view7f090293;

  private View view7f0900c3;

  private View view7f090104;

  private View view7f090169;

  private View view7f09019d;

  /**
   * Searches the activity's whole window through its decor view, so setContentView must already
   * have run or the required lookups will fail.
   */
  public Acitivyt_Search_ViewBinding(Acitivyt_Search target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is looked up; target is final because each anonymous
   * listener captures it and forwards clicks to it.
   */
  public Acitivyt_Search_ViewBinding(final Acitivyt_Search target, View source) {
    this.target = target;

    // Reused for each clickable view: it first holds the raw lookup, which is then cast into the
    // field, stored for unbind and given a listener.
    View view;
    // Throws an exception naming the quoted field if the id is absent or the view is not an
    // EditText; the description string feeds that message.
    target.etsearch = Utils.findRequiredViewAsType(source, R.id.etsearch, "field 'etsearch'", EditText.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    view7f090044 = view;
    // All eight listeners drop taps that come in quick succession and call the same onViewClicked
    // with the tapped view, so that method has to tell the buttons apart from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
    target.rlsearch = Utils.findRequiredViewAsType(source, R.id.rlsearch, "field 'rlsearch'", RelativeLayout.class);
    target.lltype = Utils.findRequiredViewAsType(source, R.id.lltype, "field 'lltype'", LinearLayout.class);
    target.rlvdocment = Utils.findRequiredViewAsType(source, R.id.rlvdocment, "field 'rlvdocment'", RecyclerView.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downloadfile, "field 'downloadfile' and method 'onViewClicked'");
    target.downloadfile = Utils.castView(view, R.id.downloadfile, "field 'downloadfile'", TextView.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharefile, "field 'sharefile' and method 'onViewClicked'");
    target.sharefile = Utils.castView(view, R.id.sharefile, "field 'sharefile'", TextView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivsearch, "field 'ivsearch' and method 'onViewClicked'");
    target.ivsearch = Utils.castView(view, R.id.ivsearch, "field 'ivsearch'", ImageView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.favoritesjia = Utils.findRequiredViewAsType(source, R.id.favoritesjia, "field 'favoritesjia'", ImageView.class);
    target.fileli = Utils.findRequiredViewAsType(source, R.id.fileli, "field 'fileli'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llcollect, "field 'llcollect' and method 'onViewClicked'");
    target.llcollect = Utils.castView(view, R.id.llcollect, "field 'llcollect'", LinearLayout.class);
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rldocment = Utils.findRequiredViewAsType(source, R.id.rldocment, "field 'rldocment'", RelativeLayout.class);
    // Like the other plain fields, refreshLayout gets no listener and therefore no view7f field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Acitivyt_Search target = this.target;
    // A second call to unbind fails here, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.etsearch = null;
    target.rlv = null;
    target.accomplish = null;
    target.selected = null;
    target.checkall = null;
    target.textSpacerNoTitles2 = null;
    target.rlsearch = null;
    target.lltype = null;
    target.rlvdocment = null;
    target.not = null;
    target.downloadfile = null;
    target.sharefile = null;
    target.delete = null;
    target.finish = null;
    target.ivsearch = null;
    target.favoritesjia = null;
    target.fileli = null;
    target.llcollect = null;
    target.rldocment = null;
    target.refreshLayout = null;

    // Removing each listener breaks the link from the view back to the activity, since every
    // listener holds target.
    view7f090044.setOnClickListener(null);
    view7f090044 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
  }
}
