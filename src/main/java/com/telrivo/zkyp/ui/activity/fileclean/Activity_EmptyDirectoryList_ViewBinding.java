/*
 * Connects the empty-folder screen's fields to the views of its layout in the ButterKnife binding
 * style, and routes taps on the title bar's right button to onViewClicked. The one-argument
 * constructor looks views up in the activity window's decor view. unbind clears every field and
 * detaches the click listener, and it can run only once.
 */
package com.telrivo.zkyp.ui.activity.fileclean;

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

public class Activity_EmptyDirectoryList_ViewBinding implements Unbinder {
    private Activity_EmptyDirectoryList target;

    /**
     * Holds the tv_right view so unbind can still reach it to remove its listener after the
     * activity field is cleared.
     */
    private View view2131297075;

    public Activity_EmptyDirectoryList_ViewBinding(Activity_EmptyDirectoryList target) {
        this(target, target.getWindow().getDecorView());
    }

    public Activity_EmptyDirectoryList_ViewBinding(final Activity_EmptyDirectoryList target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the view is missing or is of another
        // type.
        target.Adaptive = Utils.findRequiredViewAsType(source, R.id.Adaptive, "field 'Adaptive'", TextView.class);
        target.normalToolbarIcBack = Utils.findRequiredViewAsType(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131297075 = view;
        // ButterKnife's debouncing listener drops a click that comes right after another, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.textSpacerNoTitles = Utils.findRequiredViewAsType(source, R.id.textSpacerNoTitles, "field 'textSpacerNoTitles'", LinearLayout.class);
        target.Duplicatefiles = Utils.findRequiredViewAsType(source, R.id.Duplicatefiles, "field 'Duplicatefiles'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
    }

    @Override
    public void unbind() {
        Activity_EmptyDirectoryList target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Adaptive = null;
        target.normalToolbarIcBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.textSpacerNoTitles = null;
        target.Duplicatefiles = null;
        target.refreshLayout = null;
        target.rlv = null;
        target.not = null;

        view2131297075.setOnClickListener(null);
        view2131297075 = null;
    }
}
