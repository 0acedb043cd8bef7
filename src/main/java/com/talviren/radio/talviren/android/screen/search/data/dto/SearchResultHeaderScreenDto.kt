/*
 * Heading row in the search results, holding only its title text.
 */
package com.talviren.radio.talviren.android.screen.search.data.dto

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchResultHeaderScreenDto(
    val title: String,
) : SearchResultScreenDto, Parcelable
