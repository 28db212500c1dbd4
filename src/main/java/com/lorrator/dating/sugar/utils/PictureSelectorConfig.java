package com.lorrator.dating.sugar.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorConfig {
    /**
     * Opens the picker for one image; the result comes back to the activity with
     * PictureConfig.CHOOSE_REQUEST.
     */
    public static void initSingleConfig(Activity activity, boolean enableCrop) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(enableCrop)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
