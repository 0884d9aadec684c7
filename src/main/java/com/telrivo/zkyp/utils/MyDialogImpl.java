package com.telrivo.zkyp.utils;

/**
 * Called when the confirm button of a MyDialog is pressed.
 */
public interface MyDialogImpl {
    void colse();
}
