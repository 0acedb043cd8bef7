/*
 * Holds the text, art and expanded-view values for one displayed item as an immutable value, where
 * only title is non-null and line alpha defaults to opaque.
 */
package com.talviren.player.view.binder.model

/**
 * Being a data class, equality, hashCode and copy cover all seventeen constructor fields.
 */
data class DataDto(
    val itemUUid: String?,
    val mediaId: String?,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val artUri: String?,
    val artLargeUri: String?,
    val artPlaceHolderResId: Int?,
    val artErrorResId: Int?,
    val expandedToolbarTitle: CharSequence?,
    val expandedToolbarTitleDecoratorResId: Int?,
    val expandedToolbarCastLabel: CharSequence?,
    val expandedContentFirstLine: CharSequence?,
    val expandedContentSecondLine: CharSequence?,
    val expandedContentLineAlpha: Float = 1.0f,
    val expandedContentFirstLineValueOnClick: Any?,
    val expandedContentSecondLineValueOnClick: Any?,
    val persistedQueueItemCount: Int?
)
