/*
 * Connects VideoBackupActivity's annotated fields to the views in its layout and routes taps on
 * four of those views to onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type. For tv_right, accomplish, checkall and llbackups it also keeps the view and
 * installs a ButterKnife DebouncingOnClickListener that forwards the tap. unbind() reverses this
 * by clearing the activity's fields and removing the listeners, and it may run only once.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class VideoBackupActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null to mark the bindings as cleared.
     */
    private VideoBackupActivity target;

    /**
     * Kept so that unbind() can detach the click listeners it installed.
     */
    private View tvRightClickView;
    private View accomplishClickView;
    private View checkallClickView;
    private View llbackupsClickView;

    public VideoBackupActivity_ViewBinding(VideoBackupActivity target) {
        // When only the activity is given, views are searched from its window's decor view, which
        // contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public VideoBackupActivity_ViewBinding(final VideoBackupActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist; the quoted text names the field in the error
        // raised when the view is missing.
        target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
        target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Clickable views are first found as plain views and then cast, so the same reference can
        // also receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before calling doClick. doClick
        // passes the tapped view on to onViewClicked, where the view's id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
        target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
        accomplishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkall, "field 'checkall' and method 'onViewClicked'");
        target.checkall = Utils.castView(view, R.id.checkall, "field 'checkall'", TextView.class);
        checkallClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
        target.textSpacerNoTitles2 = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles2, "field 'textSpacerNoTitles2'", LinearLayout.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llbackups, "field 'llbackups' and method 'onViewClicked'");
        target.llbackups = Utils.castView(view, R.id.llbackups, "field 'llbackups'", LinearLayout.class);
        llbackupsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoBackupActivity target = this.target;
        // A second call fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.not = null;
        target.textSpacerNoTitles2 = null;
        target.rlv = null;
        target.llbackups = null;

        // The listeners are removed so the views stop calling into the activity.
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;
        accomplishClickView.setOnClickListener(null);
        accomplishClickView = null;
        checkallClickView.setOnClickListener(null);
        checkallClickView = null;
        llbackupsClickView.setOnClickListener(null);
        llbackupsClickView = null;
    }
}
