/*
 * Holds one row of the show list as a tagged union: the type says whether the row carries a header
 * DTO, a diffusion DTO or a progress color resource. Each public constructor fills only that field
 * and leaves the others null or 0. The class is Parcelable, so rows can be written to a Parcel and
 * rebuilt from it.
 */
package com.talviren.radio.talviren.android.screen.show.items.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.talviren.radio.talviren.android.screen.show.data.dto.ShowDiffusionScreenDto;
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowScreenDto;

public class ShowListItem implements Parcelable {

    public enum Type {
        HEADER,
        DIFFUSION,
        PROGRESS
    }

    @NonNull
    public final Type type;
    public final ShowScreenDto headerDto;
    public final ShowDiffusionScreenDto diffusionDto;
    @ColorRes
    public final int progressColor;

    public ShowListItem(ShowScreenDto headerDto) {
        this.type = Type.HEADER;
        this.headerDto = headerDto;
        diffusionDto = null;
        progressColor = 0;
    }

    public ShowListItem(ShowDiffusionScreenDto diffusionDto) {
        this.type = Type.DIFFUSION;
        headerDto = null;
        this.diffusionDto = diffusionDto;
        progressColor = 0;
    }

    public ShowListItem(@ColorRes int progressColor){
        this.type = Type.PROGRESS;
        headerDto = null;
        diffusionDto = null;
        this.progressColor = progressColor;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. The type is restored by
     * ordinal, so reordering the enum constants changes how existing parcels decode.
     */
    protected ShowListItem(Parcel in) {
        type = Type.values()[in.readInt()];
        headerDto = in.readParcelable(ShowScreenDto.class.getClassLoader());
        diffusionDto = in.readParcelable(ShowDiffusionScreenDto.class.getClassLoader());
        progressColor = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShowListItem that = (ShowListItem) o;

        // Compares the type, then whichever DTO is non-null. progressColor is ignored here and in
        // hashCode, so two PROGRESS items with different colors are equal and hash alike.
        if (type != that.type) return false;
        if (headerDto != null) {
            return headerDto.equals(that.headerDto);
        }
        if (diffusionDto != null) {
            return diffusionDto.equals(that.diffusionDto);
        } else {
            return that.diffusionDto == null;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier of 31 over the type and both DTOs, with 0 standing for a null
        // DTO.
        int result = type.hashCode();
        result = 31 * result + (headerDto != null ? headerDto.hashCode() : 0);
        result = 31 * result + (diffusionDto != null ? diffusionDto.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeParcelable(headerDto, flags);
        dest.writeParcelable(diffusionDto, flags);
        dest.writeInt(progressColor);
    }

    public static final Creator<ShowListItem> CREATOR = new Creator<ShowListItem>() {
        @Override
        public ShowListItem createFromParcel(Parcel in) {
            return new ShowListItem(in);
        }

        @Override
        public ShowListItem[] newArray(int size) {
            return new ShowListItem[size];
        }
    };
}
