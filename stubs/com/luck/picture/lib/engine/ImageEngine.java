// Stand-in for PictureSelector v2 (com.luck.picture.lib, not served by any registry): how its
// screens load pictures; the app hands in a Glide-based one.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * A picture at full size, for the preview screen.
     */
    void loadImage(Context context, String url, ImageView imageView);

    /**
     * A thumbnail for the gallery grid.
     */
    void loadGridImage(Context context, String url, ImageView imageView);
}
