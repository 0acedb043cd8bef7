package app.ui.model

import app.theme2.PaintColor

/**
 * Items of a list
 */
sealed interface ListItem {
    /** Default list item */
    data object Default : ListItem

    /** Top ten list item */
    data object TopTenItem : ListItem {
        /** Top ten entries */
        val topTen = TopTenLayouts.getLayouts()
    }

    /** Media item of the list */
    sealed interface MediaItem : ListItem {
        /** Image item, which has an [ImageUiModel] */
        data class ImageItem(val model: ImageUiModel) : MediaItem

        /** Overlay item, which has a [app.theme2.Overlay] */
        data class OverlayItem(val paint: app.theme2.Overlay) : MediaItem
    }

    /** Separator block of the list */
    data class SeparatorItem(
        val backgroundMode: SeparatorType
    ) : ListItem {
        /** Types of separator */
        enum class SeparatorType {
            /** No separator */
            None,

            /** Default separator */
            Default
        }
    }

    /** Colored item of a color list */
    sealed interface ColoredItem : ListItem {
        /**
         * Every colored item exposes a nullable color and a nullable index, so callers must handle
         * null for both whichever subtype they hold. As data classes, two Default items with equal
         * color and index are equal, and Labeled items also compare their labels. A Default and a
         * Labeled item are never equal, even when their color and index match.
         */
        val color: PaintColor?
        val index: Int?

        /** Default colored item */
        data class DefaultColoredItem(
            override val color: PaintColor?,
            override val index: Int?
        ): ColoredItem

        /** Colored item with labels */
        data class LabeledColoredItem(
            override val color: PaintColor?,
            override val index: Int?,
            val labels: ActionList<TextUiModel>
        ) : ColoredItem
    }
}
