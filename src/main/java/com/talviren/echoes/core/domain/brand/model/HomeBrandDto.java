/*
 * Immutable view model for one brand card: the brand, its main station row, that row's default
 * data type, optional child station rows and an optional array of gradient colors. Equality covers
 * every field and compares the color array by content rather than by reference. Two instances
 * built separately from the same data therefore compare equal and hash alike.
 */
package com.talviren.echoes.core.domain.brand.model;

import android.support.annotation.NonNull;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.domain.infodata.enums.DataType;

import java.util.Arrays;
import java.util.List;

public class HomeBrandDto {

    @NonNull public final RefBrand refBrand;
    public final HomeStationDto mainStation;
    @NonNull public final DataType mainDefaultDataType;
    public final List<HomeStationDto> childStations;
    /**
     * Compared and hashed element by element through Arrays, so a fresh array holding the same
     * colors still matches.
     */
    public final int[] webRadioGradientColors;

    public HomeBrandDto(@NonNull RefBrand refBrand,
                 HomeStationDto mainStation,
                 @NonNull DataType mainDefaultDataType,
                 List<HomeStationDto> childStations,
                 int[] webRadioGradientColors) {
        this.refBrand = refBrand;
        this.mainStation = mainStation;
        this.mainDefaultDataType = mainDefaultDataType;
        this.childStations = childStations;
        this.webRadioGradientColors = webRadioGradientColors;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeBrandDto that = (HomeBrandDto) o;

        // Enum fields are compared by identity; mainStation and childStations go through a
        // null-aware equals, so two nulls count as equal.
        if (refBrand != that.refBrand) return false;
        if (mainStation != null ? !mainStation.equals(that.mainStation) : that.mainStation != null)
            return false;
        if (mainDefaultDataType != that.mainDefaultDataType) return false;
        if (childStations != null ? !childStations.equals(that.childStations) : that.childStations != null)
            return false;
        return Arrays.equals(webRadioGradientColors, that.webRadioGradientColors);

    }

    @Override
    public int hashCode() {
        // Calls hashCode directly on refBrand and mainDefaultDataType, relying on their non-null
        // annotations; each nullable field adds zero when null, which keeps hashCode consistent
        // with equals.
        int result = refBrand.hashCode();
        result = 31 * result + (mainStation != null ? mainStation.hashCode() : 0);
        result = 31 * result + mainDefaultDataType.hashCode();
        result = 31 * result + (childStations != null ? childStations.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(webRadioGradientColors);
        return result;
    }
}
