// Stand-in for PictureSelector v2 (com.luck.picture.lib, not served by any registry): the options
// the app chains, and the start of the screen they end in. Options that only style the original
// screens (camera button, compression, zoom effects, paging) are accepted and have no effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    /**
     * Read by the screens; set by the last imageEngine call, as in the original.
     */
    static ImageEngine imageEngine;
    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent = new Intent();

    PictureSelectionModel(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        intent.putExtra(PictureConfig.EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return themeStyle(themeStyleId);
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        intent.putExtra(PictureConfig.EXTRA_ORIENTATION, orientation);
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        intent.putExtra(PictureConfig.EXTRA_SPAN_COUNT, spanCount);
        return this;
    }

    /**
     * With maxSelectNum 1 the gallery returns as soon as a picture is ticked.
     */
    public PictureSelectionModel isSingleDirectReturn(boolean singleDirectReturn) {
        intent.putExtra(PictureConfig.EXTRA_SINGLE_DIRECT_RETURN, singleDirectReturn);
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean pageStrategy) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean mask) {
        return this;
    }

    /**
     * The gallery's confirm button returns only a non-empty pick.
     */
    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffixType) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    public PictureSelectionModel isPreviewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    /**
     * Opens the gallery-pick screen; its pick comes back to onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        intent.setClass(activity, PictureSelectorActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Shows the pictures, starting at position.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        intent.setClass(activity, PictureExternalPreviewActivity.class);
        intent.putExtra(PictureConfig.EXTRA_POSITION, position);
        intent.putExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST, new ArrayList<>(medias));
        activity.startActivity(intent);
    }

    /**
     * Plays a video file or URL.
     */
    public void externalPictureVideo(String path) {
        intent.setClass(activity, PictureVideoPlayActivity.class);
        intent.putExtra(PictureConfig.EXTRA_VIDEO_PATH, path);
        activity.startActivity(intent);
    }
}
