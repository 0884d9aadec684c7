/*
 * Puts the text on the system clipboard as its primary plain-text clip labelled "text", replacing
 * the clip that was there.
 */
package com.telrivo.zkyp.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪贴板. Callers show their own "copied" toast.
 */
public class CopyDialogUtils {

    public static void Copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
