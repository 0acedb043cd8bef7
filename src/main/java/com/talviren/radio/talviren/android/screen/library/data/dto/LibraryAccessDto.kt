/*
 * Parcelable library entry for an access row, pairing icon and title resource ids with a nullable,
 * mutable count and its LibraryAccessType.
 */
package com.talviren.radio.talviren.android.screen.library.data.dto

import android.os.Parcelable
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.talviren.echoes.core.domain.library.model.LibraryDto
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LibraryAccessDto(
    @DrawableRes
    val iconResId: Int,
    @StringRes
    val title: Int,
    var count: Int?,
    val type: LibraryAccessType
) : LibraryDto, Parcelable
