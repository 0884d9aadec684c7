/*
 * Shows a notice with no buttons. show() lays out the type's mark in large bold type above the
 * message, opens them in the shared rounded dialog, and posts a delayed close on the body view.
 * Each call to show() makes a new dialog, and the builder keeps no reference to it.
 */
package com.telrivo.zkyp.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框: a mark for its type above a message. It has no buttons and closes itself after two
 * seconds.
 */
public class ToastDialog {

    /**
     * In milliseconds, the unit postDelayed takes.
     */
    private static final long DURATION = 2000;

    public enum Type {
        WARN("!");

        /**
         * Drawn above the message at 32 sp in bold.
         */
        private final String mark;

        Type(String mark) {
            this.mark = mark;
        }
    }

    public static class Builder {

        private final Context context;
        private Type type = Type.WARN;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public void show() {
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = BaseDialog.dp(context, 20);
            body.setPadding(pad, pad, pad, pad);
            TextView mark = BaseDialog.text(context, type.mark, 32);
            mark.setTypeface(Typeface.DEFAULT_BOLD);
            mark.setTextColor(0xFFFF9800);
            body.addView(mark);
            TextView text = BaseDialog.text(context, message, 15);
            text.setGravity(Gravity.CENTER);
            body.addView(text);
            final BaseDialog dialog = new BaseDialog(context, body);
            dialog.show();
            // The close is posted on the body view; the isShowing check skips dismiss when the
            // dialog has already been closed, e.g. by the back key.
            body.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, DURATION);
        }
    }
}
