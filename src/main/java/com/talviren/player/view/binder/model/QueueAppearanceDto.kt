package com.talviren.player.view.binder.model

import androidx.annotation.ColorInt

/**
 * Text appearances and colors used to customize the queue views.
 */
data class QueueAppearanceDto(
    val toolbarTitleTextAppearanceRes: Int,
    val queueSectionTitleTextAppearanceRes: Int,
    val queueSectionSubTitleTextAppearanceRes: Int,
    val queueItemTitleTextAppearanceRes: Int,
    val queueItemTitleHighlightedTextAppearanceRes: Int,
    val queueItemSubTitleTextAppearanceRes: Int,
    val queueItemDeleteTextAppearanceRes: Int,
    @ColorInt val queueItemRightLabelColor: Int,
    val queueItemRightIconColor: Int,
    val queueItemRightIconAnimatedColor: Int,
    val queueItemSeparatorIconColor: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val backgroundSwipeToDeleteColor: Int,
    val closeButtonIconColor: Int,
)
