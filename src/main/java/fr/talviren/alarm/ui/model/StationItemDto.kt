/*
 * Carries a station's display data and selection values between Android components as a
 * Parcelable. writeToParcel and StationItemCreator must read and write the same fields in the same
 * order. The theme is written as its enum name and rebuilt with enumValueOf, which throws for a
 * name that is not a Theme constant.
 */
package fr.talviren.alarm.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Represents a station
 */
data class StationItemDto(
    val iconResId: Int,
    val iconBackgroundColor: Int,
    val description: CharSequence,
    val customValue: String,
    val theme: Theme,
    val iconUrl: String?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(iconResId)
            writeInt(iconBackgroundColor)
            // TextUtils is used so that any styling spans in the description survive the parcel.
            TextUtils.writeToParcel(description, out, flags)
            writeString(customValue)
            writeString(theme.name)
            writeString(iconUrl)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StationItemDto> = StationItemCreator()
    }

    class StationItemCreator : Parcelable.Creator<StationItemDto> {
        /**
         * customValue and the theme name are read with !!, so a null string there throws; iconUrl
         * stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): StationItemDto =
            StationItemDto(
                parcel.readInt(),
                parcel.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<StationItemDto?> = arrayOfNulls(size)
    }
}
