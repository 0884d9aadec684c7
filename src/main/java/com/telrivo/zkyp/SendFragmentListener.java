/*
 * Callback that passes a background colour index, a folder name and an adapter.
 */
package com.telrivo.zkyp;

import com.telrivo.zkyp.ui.adapter.HomeFileAdapter;

public interface SendFragmentListener {
    void sendFragment(int bgColorIndex, String folderName, HomeFileAdapter adapter);
}
