// Stand-in for PictureSelector v2 (com.luck.picture.lib, not served by any registry): request
// code and the intent extras of its screens.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    public static final String EXTRA_THEME = "theme";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    public static final String EXTRA_SINGLE_DIRECT_RETURN = "singleDirectReturn";
    public static final String EXTRA_SPAN_COUNT = "spanCount";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
