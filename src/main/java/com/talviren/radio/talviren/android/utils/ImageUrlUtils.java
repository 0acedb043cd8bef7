/*
 * Builds image URLs through one shared generator by appending an image id and a preset value to a
 * fixed API base address.
 */
package com.talviren.radio.talviren.android.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import com.talviren.radio.talviren.android.R;

public abstract class ImageUrlUtils {

    private static final String BASE_RF_URL = "https://api.talviren.fr/v1/";
    private static final ImageUrlGenerator IMAGE_URL_GENERATOR = new ImageUrlGenerator(BASE_RF_URL);

    public static String getImageUrl(Context context, String idImage, Preset preset) {
        return IMAGE_URL_GENERATOR.getUrl(context, idImage, preset);
    }

    protected static class ImageUrlGenerator {

        private static final String CRUISER_IMAGE_SUFFIX_URL = "services/embed/image/%s?preset=%s";

        private final String baseUrl;

        public ImageUrlGenerator(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * Returns null for a null or blank id or a null preset. The base and suffix are joined
         * before formatting, so the id fills the first placeholder and the preset's string fills
         * the second.
         */
        public String getUrl(Context context, String idImage, Preset preset) {
            if (idImage == null || idImage.trim().length() == 0) {
                return null;
            }
            if (preset == null) {
                return null;
            }
            return String.format(baseUrl + CRUISER_IMAGE_SUFFIX_URL, idImage, preset.getValue(context));
        }
    }

    /**
     * Each preset maps to a string resource, so its query value is resolved through the Context
     * when the URL is built.
     */
    public enum Preset {

        HOME_BRAND_ITEM_BACKGROUND(R.string.image_preset_home_brand_item_bg),
        HOME_BRAND_SUBSTATION_COVER(R.string.image_preset_home_brand_substation_cover);

        @StringRes
        public final int valueResId;

        Preset(int valueResId) {
            this.valueResId = valueResId;
        }

        public String getValue(Context context) {
            return context.getString(valueResId);
        }
    }

}
