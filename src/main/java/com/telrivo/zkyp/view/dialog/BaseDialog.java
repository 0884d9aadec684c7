/*
 * Builds the shared shell of this package's dialogs in code. A subclass builder supplies the body
 * and what the buttons do, and show() stacks title, body and buttons in a vertical panel, wraps it
 * in a BaseDialog and forwards its dismissal to the registered listeners. The builder keeps that
 * dialog in a field, so button callbacks and listeners get the same instance. The static helpers
 * make the text views, buttons and pixel sizes that the other dialogs here also use.
 */
package com.telrivo.zkyp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.view.RoundCornerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that the builders of this package show, and the part that the message and input
 * builders share: title, confirm and cancel buttons, dismiss listeners and auto dismiss. Views are
 * built in code.
 */
public class BaseDialog extends RoundCornerDialog {

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public BaseDialog(Context context, View content) {
        // Width and height 0 keep the size the panel asks for.
        super(context, 0, 0, content, R.style.CustomDialog);
    }

    /**
     * setTextSize with a plain number takes sp, so 16 means 16 sp.
     */
    static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        return view;
    }

    /**
     * The 12 dp padding on every side widens the part of the button that takes a click.
     */
    static TextView button(Context context, String text) {
        TextView view = text(context, text, 16);
        view.setTextColor(0xFF1E88E5);
        view.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * Scales by the display density and truncates: 12 dp at density 2.75 gives 33 px.
     */
    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * B is the concrete builder, so the cast to B in each setter lets a chain keep the subclass's
     * setters, e.g. setTitle(...).setMessage(...) on a MessageDialog.Builder.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {

        protected final Context context;
        /**
         * Null until show() runs, then the dialog that show() created last.
         */
        protected BaseDialog dialog;
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();
        private boolean autoDismiss = true;
        private String title;
        private String confirm;
        private String cancel;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * An empty or null title shows no title line.
         */
        public B setTitle(String title) {
            this.title = title;
            return (B) this;
        }

        /**
         * A null text hides that button.
         */
        public B setConfirm(String confirm) {
            this.confirm = confirm;
            return (B) this;
        }

        /**
         * Like confirm, cancel starts as null, so a builder shows no buttons unless their texts
         * are set.
         */
        public B setCancel(String cancel) {
            this.cancel = cancel;
            return (B) this;
        }

        /**
         * True (the default) closes the dialog before a button's callback runs.
         */
        public B setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return (B) this;
        }

        /**
         * Listeners run in the order they were added, on every dismissal: a button, auto dismiss,
         * or the system closing the dialog.
         */
        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        /**
         * The content between the title and the buttons.
         */
        protected abstract View createBody();

        protected abstract void onConfirmClick();

        protected abstract void onCancelClick();

        /**
         * createBody runs here, so only settings made before show() reach the dialog.
         */
        public void show() {
            dialog = new BaseDialog(context, createPanel());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    for (OnDismissListener listener : dismissListeners) {
                        listener.onDismiss(dialog);
                    }
                }
            });
            dialog.show();
        }

        private View createPanel() {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            // The bottom gets 8 dp instead of 20 dp because the buttons carry their own 12 dp
            // padding.
            int pad = dp(20);
            panel.setPadding(pad, pad, pad, dp(8));
            panel.setMinimumWidth(dp(280));
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(context, title, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(0, 0, 0, dp(12));
                panel.addView(titleView);
            }
            panel.addView(createBody());
            LinearLayout buttons = new LinearLayout(context);
            // Cancel is added before confirm, so confirm ends up at the end side.
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, dp(12), 0, 0);
            if (cancel != null) {
                TextView cancelView = button(context, cancel);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissIfAuto();
                        onCancelClick();
                    }
                });
                buttons.addView(cancelView);
            }
            if (confirm != null) {
                TextView confirmView = button(context, confirm);
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissIfAuto();
                        onConfirmClick();
                    }
                });
                buttons.addView(confirmView);
            }
            panel.addView(buttons);
            return panel;
        }

        /**
         * Buttons exist only inside a shown dialog, so dialog is already set when a click gets
         * here.
         */
        private void dismissIfAuto() {
            if (autoDismiss) {
                dialog.dismiss();
            }
        }

        private int dp(int dp) {
            return BaseDialog.dp(context, dp);
        }
    }
}
