/*
 * Binds the clean-up screen's icon and two cards to its fields and sends clicks on both cards to
 * the same onViewClicked, which tells them apart by view id. unbind clears the fields, detaches
 * both listeners, and throws if it is called a second time.
 */
package com.telrivo.zkyp.ui.activity.fileclean;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_FileCleanUp_ViewBinding implements Unbinder {
    private Activity_FileCleanUp target;

    /**
     * Each card's view is kept so unbind can detach its listener once the activity fields are
     * cleared.
     */
    private View view2131296396;
    private View view2131296397;

    public Activity_FileCleanUp_ViewBinding(Activity_FileCleanUp target) {
        this(target, target.getWindow().getDecorView());
    }

    public Activity_FileCleanUp_ViewBinding(final Activity_FileCleanUp target, View source) {
        this.target = target;

        View view;
        target.ivReuse = Utils.findRequiredViewAsType(source, R.id.iv_reuse, "field 'ivReuse'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ca1, "field 'ca1' and method 'onViewClicked'");
        target.ca1 = Utils.castView(view, R.id.ca1, "field 'ca1'", CardView.class);
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ca2, "field 'ca2' and method 'onViewClicked'");
        target.ca2 = Utils.castView(view, R.id.ca2, "field 'ca2'", CardView.class);
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Activity_FileCleanUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReuse = null;
        target.ca1 = null;
        target.ca2 = null;

        // Listeners are removed through the kept views because the activity fields are already
        // null at this point.
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
    }
}
