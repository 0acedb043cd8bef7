/*
 * Immutable view model for one station row: text labels, a start and end time, image references
 * with a drawable placeholder, next-program and preview data, and the player status. equals and
 * hashCode cover all thirteen fields. Any change in text, times, images, nested DTOs or playback
 * status therefore makes two instances differ.
 */
package com.talviren.echoes.core.domain.brand.model;

import android.support.annotation.DrawableRes;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.infodata.model.InfoDataNextDto;
import com.talviren.echoes.core.domain.infodata.model.InfoDataPreviewDto;

public class HomeStationDto {

    /**
     * Three-way playback indicator for a single row.
     */
    public enum PlayerStatus {
        IS_PLAYING,
        IS_NOT_PLAYING,
        IS_BUFFERING
    }

    public final RefStation refStation;
    public final String title;
    public final String subtitle;
    public final String stationLabel;
    public final String localeLabel;
    public final long startTime;
    public final String imageId;
    public final String imageUrl;
    /**
     * Android drawable resource id shown in place of the image; the annotation lets lint check
     * that a drawable id is passed.
     */
    @DrawableRes public final int imagePlaceHolderResId;
    public final long endTime;
    public final InfoDataNextDto nextData;
    public final InfoDataPreviewDto previewData;
    public final PlayerStatus playerStatus;

    /**
     * Parameter order differs from field order: endTime comes right after startTime, before the
     * image fields. Callers must follow this order, because swapping adjacent String or long
     * arguments would still compile.
     */
    public HomeStationDto(RefStation refStation, String title, String subtitle, String stationLabel, String localeLabel, long startTime, long endTime, String imageId, String imageUrl, @DrawableRes int imagePlaceHolderResId, InfoDataNextDto nextData, InfoDataPreviewDto previewData, PlayerStatus playerStatus) {
        this.refStation = refStation;
        this.title = title;
        this.subtitle = subtitle;
        this.stationLabel = stationLabel;
        this.localeLabel = localeLabel;
        this.startTime = startTime;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.imagePlaceHolderResId = imagePlaceHolderResId;
        this.endTime = endTime;
        this.nextData = nextData;
        this.previewData = previewData;
        this.playerStatus = playerStatus;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeStationDto that = (HomeStationDto) o;

        // Primitives and the enums are compared directly. Each String and nested DTO uses a
        // null-aware equals, so two nulls count as equal.
        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        if (imagePlaceHolderResId != that.imagePlaceHolderResId) return false;
        if (refStation != that.refStation) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (stationLabel != null ? !stationLabel.equals(that.stationLabel) : that.stationLabel != null)
            return false;
        if (localeLabel != null ? !localeLabel.equals(that.localeLabel) : that.localeLabel != null)
            return false;
        if (imageId != null ? !imageId.equals(that.imageId) : that.imageId != null) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if (nextData != null ? !nextData.equals(that.nextData) : that.nextData != null)
            return false;
        if (previewData != null ? !previewData.equals(that.previewData) : that.previewData != null)
            return false;
        return playerStatus == that.playerStatus;

    }

    @Override
    public int hashCode() {
        int result = refStation != null ? refStation.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (stationLabel != null ? stationLabel.hashCode() : 0);
        result = 31 * result + (localeLabel != null ? localeLabel.hashCode() : 0);
        // Folds the 64-bit value into an int by XORing its high half onto its low half, the same
        // scheme Long.hashCode uses. For example, 0x100000001 ^ 0x1 is 0x100000000, whose low 32
        // bits are 0.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (imageId != null ? imageId.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        // The resource id is already an int and is added unchanged.
        result = 31 * result + imagePlaceHolderResId;
        result = 31 * result + (nextData != null ? nextData.hashCode() : 0);
        result = 31 * result + (previewData != null ? previewData.hashCode() : 0);
        result = 31 * result + (playerStatus != null ? playerStatus.hashCode() : 0);
        return result;
    }
}
