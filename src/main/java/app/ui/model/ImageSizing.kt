/*
 * Two cases: a data object for free widths, and a data class holding one of four column sizes.
 */
package app.ui.model

/**
 * Width rule of the images in a mosaic column: FreeSizing lets each image keep its own size.
 */
sealed interface ImageSizing {
    data object FreeSizing : ImageSizing

    /** Every image of the column takes the column's fixed size. */
    data class FixedSizing(val size: ColumnSize) : ImageSizing

    enum class ColumnSize { S, M, L, XL }
}
