/*
 * Parcelable library entry holding a plain title string, unlike LibraryAccessDto, whose title is a
 * string resource id.
 */
package com.talviren.radio.talviren.android.screen.library.data.dto

import android.os.Parcelable
import com.talviren.echoes.core.domain.library.model.LibraryDto
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LibraryHeaderDto(
    val title: String
) : LibraryDto, Parcelable
