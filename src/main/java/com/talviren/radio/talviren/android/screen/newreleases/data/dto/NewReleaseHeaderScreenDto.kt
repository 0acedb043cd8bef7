/*
 * Parcelable screen model for a day header, carrying only the date text that the list mapper
 * formats.
 */
package com.talviren.radio.talviren.android.screen.newreleases.data.dto

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewReleaseHeaderScreenDto(
    override val diffusionDate: String?
) : NewReleaseScreenDto
