/*
 * Immutable display entry for one timeline slot: titles, links, authors, image, the label shown
 * for what comes next, start and end times, and show and diffusion identifiers. InfoDataDomain
 * builds and queries these, and getNextLabel reads nextDisplayLabel and startTime from them.
 */
package com.talviren.echoes.core.domain.infodata.model;

import com.talviren.echoes.core.domain.infodata.enums.DataType;

import java.util.List;
import java.util.Map;

public class InfoDataDto {

    public enum InfoLinkType {
        Path,
        YouTube,
        Deezer,
        ITunes,
        Spotify
    }

    public final int id;
    public final DataType dataType;
    public final String title;
    public final String subtitle;
    public final String description;
    /**
     * Link targets keyed by InfoLinkType; this may be null, as in the placeholders InfoDataDomain
     * builds.
     */
    public final Map<InfoLinkType, String> linkUrls;
    public final List<String> authors;
    public final String nextDisplayLabel;
    public final String imageId;
    public final String imageUrl;
    /**
     * Taken from the timeline section's start time; InfoDataDomain passes it on as seconds in
     * InfoDataNextDto.
     */
    public final long startTime;
    public final long endTime;

    public final String diffusionId;
    public final String diffusionTitle;
    public final String showId;
    public final String showTitle;
    public final String showTalvirenCategory;

    public InfoDataDto(int id, DataType dataType, String title, String subtitle, String description,
                       Map<InfoLinkType, String> linkUrls, List<String> authors, String nextDisplayLabel, String imageId, String imageUrl,
                       long startTime,
                       long endTime, String diffusionId, String diffusionTitle, String showId, String showTitle, String showTalvirenCategory) {

        this.id = id;
        this.dataType = dataType;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.linkUrls = linkUrls;
        this.authors = authors;
        this.nextDisplayLabel = nextDisplayLabel;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.diffusionId = diffusionId;
        this.diffusionTitle = diffusionTitle;
        this.showId = showId;
        this.showTitle = showTitle;
        this.showTalvirenCategory = showTalvirenCategory;

    }

    /**
     * Equality and hash use only id, so two entries with the same id are equal whatever their
     * content. Every placeholder from getDefaultInfoDataDto has id -1, so all placeholders are
     * equal to one another.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InfoDataDto that = (InfoDataDto) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
