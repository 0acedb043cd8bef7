/*
 * Collects DataDto values in mutable properties that a caller sets in any order, then copies them
 * into a new immutable DataDto through build. Because build is internal, callers outside this
 * module reach it only through data.
 */
package com.talviren.player.view.binder.model

class DataDtoBuilder() {
    var itemUUid: String? = null
    var mediaId: String? = null
    /**
     * Defaults to empty because DataDto requires a non-null title.
     */
    var title: CharSequence = ""
    var subtitle: CharSequence? = null
    var artUri: String? = null
    var artLargeUri: String? = null
    var artPlaceHolderResId: Int? = null
    var artErrorResId: Int? = null

    var expandedToolbarTitle: CharSequence? = null
    var expandedToolbarTitleDecoratorResId: Int? = null
    var expandedToolbarCastLabel: CharSequence? = null

    var expandedContentFirstLine: CharSequence? = null
    var expandedContentSecondLine: CharSequence? = null
    /**
     * Matches DataDto's own default of 1.0f, fully opaque.
     */
    var expandedContentLineAlpha = 1.0f
    var expandedContentFirstLineValueOnClick: Any? = null
    var expandedContentSecondLineValueOnClick: Any? = null

    /**
     * Becomes DataDto's persistedQueueItemCount despite the different name.
     */
    var queueNumber: Int? = null

    /**
     * Arguments go by position, so their order must match DataDto's constructor exactly. Each call
     * yields a fresh DataDto from current values.
     */
    internal fun build() =
        DataDto(
            itemUUid,
            mediaId,
            title,
            subtitle,
            artUri,
            artLargeUri,
            artPlaceHolderResId,
            artErrorResId,
            expandedToolbarTitle,
            expandedToolbarTitleDecoratorResId,
            expandedToolbarCastLabel,
            expandedContentFirstLine,
            expandedContentSecondLine,
            expandedContentLineAlpha,
            expandedContentFirstLineValueOnClick,
            expandedContentSecondLineValueOnClick,
            queueNumber)
}
