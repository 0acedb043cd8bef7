/*
 * Immutable holder of what a preview shows for one station: an image URL or id with a placeholder
 * drawable, title, subtitle, authors, duration and a loading colour resource.
 */
package com.talviren.echoes.core.domain.infodata.model;

import android.support.annotation.DrawableRes;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

import java.util.List;

public class InfoDataPreviewDto {

    public final RefStation refStation;
    public final String imageUrl;
    public final String imageId;
    /**
     * The annotation lets lint check that the int is a drawable resource id; loadingColorResId has
     * no such check.
     */
    @DrawableRes
    public final int imagePlaceHolderResId;
    public final String title;
    public final String subtitle;
    public final List<String> authors;
    public final long duration;
    public final int loadingColorResId;

    public InfoDataPreviewDto(RefStation refStation, String imageUrl, String imageId, @DrawableRes int imagePlaceHolderResId, String title,
                              String subtitle, List<String> authors, long duration, int loadingColorResId) {

        this.refStation = refStation;
        this.imageUrl = imageUrl;
        this.imageId = imageId;
        this.imagePlaceHolderResId = imagePlaceHolderResId;
        this.title = title;
        this.subtitle = subtitle;
        this.authors = authors;
        this.duration = duration;
        this.loadingColorResId = loadingColorResId;

    }

}
