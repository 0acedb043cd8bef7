/*
 * Holds one station top show ready for display, and only the nested Mapper builds it. Mapper
 * copies the domain fields and adds an art URI and a fallback drawable, both derived from the art
 * id, the station and the category. Every field is fixed at construction except favourite, which
 * the row flips through setFavourite; readers of the same instance then see the new flag.
 */
package com.talviren.radio.talviren.android.screen.station.data.dto;

import android.content.res.Resources;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.topshow.model.StationTopShowDto;
import com.talviren.radio.talviren.android.utils.ImageUtils;

/**
 * One top show of the station screen. The favourite flag is mutable so the row can toggle it at
 * once, before the favourite change comes back from the domain.
 */
public class StationScreenTopShowItemDto {
    private final String id;

    private final String title;

    private final String category;

    private final String artId;

    private final String artUri;

    @DrawableRes
    private final int artFallbackResId;

    private boolean favourite;

    private final RefStation refStation;

    /**
     * The constructor is private, so Mapper is the only way to create an item. No argument is
     * checked, so nulls from the domain dto pass through as they are.
     */
    private StationScreenTopShowItemDto(final String id,
                                        final String title,
                                        final String category,
                                        final String artId,
                                        final String artUri,
                                        final int artFallbackResId,
                                        final boolean favourite,
                                        final RefStation refStation) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.artId = artId;
        this.artUri = artUri;
        this.artFallbackResId = artFallbackResId;
        this.favourite = favourite;
        this.refStation = refStation;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getArtId() {
        return artId;
    }

    public String getArtUri() {
        return artUri;
    }

    public int getArtFallbackResId() {
        return artFallbackResId;
    }

    public boolean isFavourite() {
        return favourite;
    }

    /**
     * Mutates this instance in place, so a list holding the item sees the change without a new
     * item being built.
     */
    public void setFavourite(final boolean favourite) {
        this.favourite = favourite;
    }

    public RefStation getRefStation() {
        return refStation;
    }

    /**
     * Builds the items from the domain top shows; Resources is needed only for the art URI, which
     * (like the fallback image) follows the show's category.
     */
    public static class Mapper {
        /**
         * Held only to pass to buildArtUri, and kept for the mapper's whole lifetime.
         */
        private final Resources resources;

        public Mapper(@NonNull final Resources resources) {
            this.resources = resources;
        }

        /**
         * Maps one domain show per call, with no caching. The art id, station and category feed
         * both the art URI and the small fallback drawable, and the station is also kept on the
         * item as it is.
         */
        public StationScreenTopShowItemDto fromDto(@NonNull final StationTopShowDto dto) {
            return new StationScreenTopShowItemDto(dto.getId(),
                    dto.getTitle(),
                    dto.getCategory(),
                    dto.getArtId(),
                    ImageUtils.INSTANCE.buildArtUri(resources, dto.getArtId(), dto.getRefStation(), dto.getCategory()),
                    ImageUtils.INSTANCE.buildSmallArtFallbackResId(dto.getRefStation(), dto.getCategory()),
                    dto.isFavourite(),
                    dto.getRefStation());
        }
    }
}
