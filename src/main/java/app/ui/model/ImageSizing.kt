package app.ui.model

/**
 * Width rule of the images in a mosaic column: FreeSizing lets each image keep its own size.
 */
sealed interface ImageSizing {
    data object FreeSizing : ImageSizing
}
