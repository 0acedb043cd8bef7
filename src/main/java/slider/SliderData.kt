/*
 * Describes a template slider row as one of two variants that share the same sizing fields. Only
 * the offset variant adds a background colour, so code that reads just the abstract fields can
 * draw either kind the same way.
 */
package slider

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.talviren.design.utils.ListItem

/**
 * A template slider row: its cards and how [com.talviren.design.molecules.horizontalslider.HorizontalSliderView]
 * sizes them (the column dimension, the cards' ratio, whether the next card peeks in, whether the
 * ratio applies).
 */
sealed class SliderData {
    /**
     * The cards of the row. Both variants must supply them.
     */
    abstract val items: List<ListItem>
    @get:DimenRes abstract val columnCount: Int
    @get:StringRes abstract val tabletColumnCount: Int
    abstract val hasPeek: Boolean
    abstract val isFullWidth: Boolean

    /**
     * The plain variant: the shared fields and no background block.
     */
    data class SimpleSliderData(
        override val items: List<ListItem>,
        @DimenRes override val columnCount: Int,
        @StringRes override val tabletColumnCount: Int,
        override val hasPeek: Boolean,
        override val isFullWidth: Boolean,
    ) : SliderData()

    /** A slider drawn over a block of the brand's colour that starts under its first card. */
    data class OffsetSliderData(
        override val items: List<ListItem>,
        @DimenRes override val columnCount: Int,
        @StringRes override val tabletColumnCount: Int,
        override val hasPeek: Boolean,
        override val isFullWidth: Boolean,
        @ColorInt val backgroundColor: Int,
    ) : SliderData()
}
