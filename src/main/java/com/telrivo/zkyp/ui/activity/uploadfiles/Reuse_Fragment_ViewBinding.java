/*
 * Connects Reuse_Fragment's fields to views in the given source view and routes clicks on the back
 * button, the new-folder text and the upload text to its onViewClicked. References to those three
 * clickable views are kept so unbind can detach their listeners, and unbind then clears every
 * bound field.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Reuse_Fragment_ViewBinding implements Unbinder {
    private Reuse_Fragment target;

    /**
     * Hold the three views that receive click listeners, so unbind can remove those listeners
     * after the fragment's fields are nulled.
     */
    private View view2131296728;
    private View view2131296718;
    private View view2131297113;

    @UiThread
    public Reuse_Fragment_ViewBinding(final Reuse_Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method for that error, and castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack' and method 'onViewClicked'");
        target.normalToolbarIcBack = Utils.castView(view, R.id.normal_toolbar_ic_back, "field 'normalToolbarIcBack'", ImageView.class);
        view2131296728 = view;
        // The debouncing listener drops further clicks until its posted re-enable step has run, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlv and not only need their fields bound, so they get no listener.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", TextView.class);
        view = Utils.findRequiredView(source, R.id.newfile, "field 'newfile' and method 'onViewClicked'");
        target.newfile = Utils.castView(view, R.id.newfile, "field 'newfile'", TextView.class);
        view2131296718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.uploading, "field 'uploading' and method 'onViewClicked'");
        target.uploading = Utils.castView(view, R.id.uploading, "field 'uploading'", TextView.class);
        view2131297113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Reuse_Fragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.normalToolbarIcBack = null;
        target.rlv = null;
        target.not = null;
        target.newfile = null;
        target.uploading = null;

        // Listeners are detached so the views no longer call into the fragment after unbinding.
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131296718.setOnClickListener(null);
        view2131296718 = null;
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
    }
}
