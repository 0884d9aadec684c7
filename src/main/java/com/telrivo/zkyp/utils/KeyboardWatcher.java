package com.telrivo.zkyp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens or closes, judged from how much of the window the
 * visible frame has lost.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View mRootView;
    private SoftKeyboardStateListener mListener;
    private boolean mOpened;

    private KeyboardWatcher(Activity activity) {
        mRootView = activity.findViewById(android.R.id.content);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public KeyboardWatcher setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = mRootView.getRootView().getHeight();
        int keyboardHeight = windowHeight - visible.bottom;
        // Over a quarter of the window hidden means a keyboard, not just a navigation bar.
        boolean opened = keyboardHeight > windowHeight / 4;
        if (opened == mOpened) {
            return;
        }
        mOpened = opened;
        if (mListener != null) {
            if (opened) {
                mListener.onSoftKeyboardOpened(keyboardHeight);
            } else {
                mListener.onSoftKeyboardClosed();
            }
        }
    }
}
