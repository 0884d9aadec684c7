/*
 * Connects an Activity_MuSicUserBackupList to the views of its layout and wires seven of those
 * views to its single click handler. The constructor looks up each id under the source view,
 * stores the views into the activity's fields, and attaches a debouncing listener to each
 * clickable view. The raw clickable views are also kept here so that unbind can detach their
 * listeners. Binding runs once, in the constructor, and unbind undoes it exactly once.
 */
package com.telrivo.zkyp.ui.activity.music;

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

public class Activity_MuSicUserBackupList_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that as the "already unbound" flag.
     */
    private Activity_MuSicUserBackupList target;

    /**
     * The clickable views are held only so unbind can remove their listeners later.
     */
    private View rightClickView;
    private View accomplishClickView;
    private View checkallClickView;
    private View downloadfileClickView;
    private View sharefileClickView;
    private View deleteClickView;
    private View llcollectClickView;

    public Activity_MuSicUserBackupList_ViewBinding(Activity_MuSicUserBackupList target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity window; the layout must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_MuSicUserBackupList_ViewBinding(final Activity_MuSicUserBackupList target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException, with this field
        // description in the message, when the id is missing or the view has a different type.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // Clickable views are fetched once as a plain View, cast for the field, kept raw for
        // unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightClickView = view;
        // Every listener here calls the same onViewClicked, so that method must branch on the
        // clicked view's id; the debouncing base class drops rapid repeat clicks before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain layout fields like this get no listener and need nothing detached in unbind.
        target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
        target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
        accomplishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
        target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
        checkallClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.downloadfile, "field 'downloadfile' and method 'onViewClicked'");
        target.downloadfile = Utils.castView(view, R.id.downloadfile, "field 'downloadfile'", TextView.class);
        downloadfileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sharefile, "field 'sharefile' and method 'onViewClicked'");
        target.sharefile = Utils.castView(view, R.id.sharefile, "field 'sharefile'", TextView.class);
        sharefileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next three views are only bound; the activity reads them but they carry no click
        // listener here.
        target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
        target.fileli = Utils.findRequiredViewAsType(source, R.id.fileli, "field 'fileli'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // llcollect is a LinearLayout, so the listener makes the whole row respond to taps.
        view = Utils.findRequiredView(source, R.id.llcollect, "field 'llcollect' and method 'onViewClicked'");
        target.llcollect = Utils.castView(view, R.id.llcollect, "field 'llcollect'", LinearLayout.class);
        llcollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.favoritesjia = Utils.findRequiredViewAsType(source, R.id.favoritesjia, "field 'favoritesjia'", ImageView.class);
    }

    @Override
    public void unbind() {
        Activity_MuSicUserBackupList target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the flag is set even if a later step throws.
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
        target.fileli = null;
        target.refreshLayout = null;
        target.llcollect = null;
        target.favoritesjia = null;

        // Each anonymous listener captured the final target, so removing it stops views that
        // outlive the activity from holding a reference to it.
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        accomplishClickView.setOnClickListener(null);
        accomplishClickView = null;
        checkallClickView.setOnClickListener(null);
        checkallClickView = null;
        downloadfileClickView.setOnClickListener(null);
        downloadfileClickView = null;
        sharefileClickView.setOnClickListener(null);
        sharefileClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        llcollectClickView.setOnClickListener(null);
        llcollectClickView = null;
    }
}
