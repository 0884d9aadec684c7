/*
 * Looks up the activity's frame container and assigns it to the activity's field, then clears that
 * field again on unbind.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivo.zkyp.R;

public class Activity_Uploadfile_ViewBinding implements Unbinder {
    private Activity_Uploadfile target;

    @UiThread
    public Activity_Uploadfile_ViewBinding(Activity_Uploadfile target) {
        // Uses the window's decor view as the root in which the frame view is searched for.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Uploadfile_ViewBinding(Activity_Uploadfile target, View source) {
        this.target = target;

        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_Uploadfile target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame = null;
    }
}
