package com.talviren.design.card

import com.talviren.design.stamp.RfStamp

/** What a [LargeCardView] shows: image, optional secondary image and stamp, title, description. */
data class LargeCardDto(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val secondaryImageUrl: String?,
    val stampType: RfStamp.Type?,
    val stampText: String?,
    val contentDescription: String?,
    val onCardClick: () -> Unit,
)
