/*
 * Builds the color arrays for web radio gradients. Each public method picks an ordered list of
 * color resources for a brand or station and hands it to one shared helper. The helper resolves
 * each resource against the given Context and sets its alpha to 80 percent. The result keeps the
 * order of the resources, with the brand color first in the FIP and Musique variants.
 */
package com.talviren.echoes.core.domain.brand.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

import com.talviren.echoes.core.R;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

/**
 * Gradient utils for web radio UI territory.
 */
public abstract class WebRadiosGradientUtils {

    // 0.8 Alpha -> 255 * 0.8 = 204
    private static final int ALPHA_GRADIENT_OPACITY_80 = 204;

    public static int[] getMouvGradientColors(@NonNull final Context context) {
        return getGradientColors(context, R.color.mouv_primary_light, R.color.mouv_primary_dark);
    }

    public static int[] getFipGradientColors(@NonNull final Context context,
                                             @NonNull final RefStation refStation) {
        // Two stations get three colors, the FIP brand color followed by the reggae secondary and
        // reggae primary colors; every other station gets two, the FIP brand color then its own
        // primary color.
        switch (refStation) {
            case FIP_AUTOUR_DU_REGGAE:
            case FIP_EVENEMENTIEL:
                return getGradientColors(context,
                        RefBrand.FIP.primaryColorResId,
                        R.color.fip_reggae_secondary,
                        R.color.fip_reggae_primary);
            default:
                return getGradientColors(context,
                        RefBrand.FIP.primaryColorResId,
                        refStation.getPrimaryColorResId());
        }
    }

    public static int[] getMusiqueGradientColors(@NonNull final Context context,
                                                 @NonNull final RefStation refStation) {
        return getGradientColors(context,
                RefBrand.MUSIQUE.primaryColorResId,
                refStation.getPrimaryColorResId());
    }

    private static int[] getGradientColors(@NonNull final Context context,
                                           @ColorRes final int... colorResources) {
        if (colorResources != null && colorResources.length != 0) {
            int[] colors = new int[colorResources.length];
            for (int i = 0; i < colorResources.length; i++) {
                // setAlphaComponent replaces only the alpha byte and keeps RGB, so opaque
                // 0xFFFF0000 becomes 0xCCFF0000 whatever alpha the resource had.
                colors[i] = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colorResources[i]), ALPHA_GRADIENT_OPACITY_80);
            }
            return colors;
        }
        // Reached only for a null or empty argument list; the public methods always pass two or
        // three resources.
        return null;
    }
}
