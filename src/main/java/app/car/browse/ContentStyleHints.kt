/*
 * Builds the content-style extras for a browse node. The group title is added only when it is
 * non-null. The browsable-children, playable-children and single-item keys are always added, each
 * mapped from a card layout to a numeric style value.
 */
package app.car.browse

import model.CardLayout as PresentationType

class ContentStyleHints {
    fun buildContentStyleHints(
        presentationType: PresentationType,
        browsableChildrenPresentationType: PresentationType,
        playableChildrenPresentationType: PresentationType,
        groupTitle: String?,
    ): Map<String, Any> =
        buildMap {
            // When groupTitle is null the key is left out entirely rather than stored with a null
            // value.
            groupTitle?.let { put("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", it) }

            put(
                "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                browsableChildrenPresentationType.toHintValue(),
            )

            put(
                "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                playableChildrenPresentationType.toHintValue(),
            )

            // This key takes the node's own presentation type, not the type of its children.
            put(
                "android.media.browse.CONTENT_STYLE_SINGLE_ITEM_HINT",
                presentationType.toHintValue(),
            )
        }
}

// The content style values of the media browse extras: 1 a list row, 2 a grid tile.
private fun PresentationType.toHintValue(): Int = when (this) {
    PresentationType.LIST -> 1
    PresentationType.GRID -> 2
}
