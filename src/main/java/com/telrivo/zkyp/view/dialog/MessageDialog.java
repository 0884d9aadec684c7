/*
 * Gives the shared dialog builder a plain text body and passes the two button clicks on to an
 * optional listener, together with the dialog, so the listener can act on it.
 */
package com.telrivo.zkyp.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * 消息对话框: a message with confirm and cancel buttons.
 */
public class MessageDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private String message;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected View createBody() {
            // The message is read only when show() builds the body, so a later setMessage does not
            // change a dialog already shown.
            return BaseDialog.text(context, message, 16);
        }

        @Override
        protected void onConfirmClick() {
            if (listener != null) {
                listener.onConfirm(dialog);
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
