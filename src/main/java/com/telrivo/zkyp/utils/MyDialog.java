/*
 * Builds a dialog with no title around a view passed in by the caller, fills its four text views
 * by id and wires up the two buttons. Any of those ids may be missing from the view: setText then
 * returns null and that button gets no click handler. Cancel only dismisses the dialog.
 */
package com.telrivo.zkyp.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telrivo.zkyp.R;

/**
 * A notice dialog on a given view: title (tvTitle), message (tv_message), cancel
 * (tv_logout_cancel) and confirm (tv_logout_confirm). Empty texts hide their view; confirm
 * closes the dialog and calls colse().
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View view, String title, String message, String cancelText,
                    String confirmText, final MyDialogImpl impl) {
        super(context);
        // Android requires window features to be requested before content is added, so this call
        // must stay above setContentView or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setText(view, R.id.tvTitle, title);
        setText(view, R.id.tv_message, message);
        TextView cancel = setText(view, R.id.tv_logout_cancel, cancelText);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        TextView confirm = setText(view, R.id.tv_logout_confirm, confirmText);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before colse runs, so the callback sees it closed. A
                    // null impl fails only here, when confirm is clicked.
                    dismiss();
                    impl.colse();
                }
            });
        }
    }

    private static TextView setText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        if (view != null) {
            view.setText(text);
            // TextUtils.isEmpty is true only for null and "", so a text made only of spaces still
            // shows.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return view;
    }
}
