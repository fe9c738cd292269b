package com.ld.common.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.List;

import app.image2.GlideImageEngine;

/**
 * Opens PictureSelector's image gallery: one picture (the avatar) or several (feedback), the
 * thumbnails loaded through Glide.
 */
public final class PictureSelectorUtils {
    private PictureSelectorUtils() {
    }

    /** Picks one image for the fragment. */
    public static void openSingleGallery(Fragment fragment, OnResultCallbackListener<LocalMedia> listener) {
        gallery(PictureSelector.create(fragment))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(listener);
    }

    /** Picks up to maxCount images, the ones already chosen ticked. */
    public static void openGallery2(Activity activity, int maxCount, List<LocalMedia> selected,
                                    OnResultCallbackListener<LocalMedia> listener) {
        openMultiple(PictureSelector.create(activity), maxCount, selected, listener);
    }

    public static void openGallery2(Fragment fragment, int maxCount, List<LocalMedia> selected,
                                    OnResultCallbackListener<LocalMedia> listener) {
        openMultiple(PictureSelector.create(fragment), maxCount, selected, listener);
    }

    private static void openMultiple(PictureSelector selector, int maxCount, List<LocalMedia> selected,
                                     OnResultCallbackListener<LocalMedia> listener) {
        gallery(selector)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(maxCount)
                .setSelectedData(selected)
                .forResult(listener);
    }

    private static PictureSelectionModel gallery(PictureSelector selector) {
        return selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.Companion.getInstance());
    }
}
