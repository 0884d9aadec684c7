/*
 * Builds a single-line input dialog on the shared builder. createBody makes the field when show()
 * runs, and a confirm click reads the field's current text for the listener. The field stays in
 * the builder, so onConfirmClick can still read it after auto dismiss has closed the dialog.
 */
package com.telrivo.zkyp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * 输入对话框: one line of text, prefilled with setContent, handed to onConfirm.
 */
public class InputDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private String content;
        private String hint;
        private OnListener listener;
        private EditText input;

        public Builder(Context context) {
            super(context);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected View createBody() {
            input = new EditText(context);
            input.setSingleLine();
            input.setHint(hint);
            if (content != null) {
                input.setText(content);
                // Puts the cursor after the prefilled text, e.g. at 5 for "hello", so typing
                // continues at the end.
                input.setSelection(content.length());
            }
            return input;
        }

        @Override
        protected void onConfirmClick() {
            // With no listener, both buttons only close the dialog, and only while auto dismiss is
            // on.
            if (listener != null) {
                listener.onConfirm(dialog, input.getText().toString());
            }
        }

        @Override
        protected void onCancelClick() {
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }
}
