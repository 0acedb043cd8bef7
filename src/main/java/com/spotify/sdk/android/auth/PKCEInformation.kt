/*
 * Carries a PKCE verifier, challenge and challenge method as strings and makes them Parcelable so
 * they can travel in an Intent or Bundle. writeToParcel and CREATOR must handle the three fields
 * in the same order, or the values come back swapped.
 */
package com.spotify.sdk.android.auth

import android.os.Parcel
import android.os.Parcelable

data class PKCEInformation(
    val verifier: String,
    val challenge: String,
    val codeChallengeMethod: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(verifier)
        dest.writeString(challenge)
        dest.writeString(codeChallengeMethod)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PKCEInformation> = object : Parcelable.Creator<PKCEInformation> {
            // Reads the strings back in the order writeToParcel wrote them; a null string read
            // from the parcel makes the !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel): PKCEInformation =
                PKCEInformation(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<PKCEInformation?> = arrayOfNulls(size)
        }
    }
}
