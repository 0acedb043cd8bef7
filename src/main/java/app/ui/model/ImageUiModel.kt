/*
 * Describes an image to draw: a bundled resource by path, a remote image by id and type, or none,
 * each with a content description, a scaling mode and an alignment.
 */
package app.ui.model

import image.ImageType

sealed class ImageUiModel(
    open val contentDescription: String?,
    private val contentScale: ContentScale,
    private val alignment: ImageAlignment,
) {
    /**
     * Resource defaults to FIT scaling while Remote defaults to CROP, and both are centered by
     * default.
     */
    data class Resource(
        val path: String,
        override val contentDescription: String?,
        val contentScale: ContentScale = ContentScale.FIT,
        val alignment: ImageAlignment = ImageAlignment.CENTER,
    ) : ImageUiModel(
        contentDescription = contentDescription,
        contentScale = contentScale,
        alignment = alignment,
    )

    data class Remote(
        val id: String,
        val imageType: ImageType,
        override val contentDescription: String?,
        val contentScale: ContentScale = ContentScale.CROP,
        val alignment: ImageAlignment = ImageAlignment.CENTER,
    ) : ImageUiModel(
        contentDescription = contentDescription,
        contentScale = contentScale,
        alignment = alignment,
    )

    /**
     * Stands for an absent image, with no content description and fixed CROP and CENTER values.
     */
    data object None : ImageUiModel(
        contentDescription = null,
        contentScale = ContentScale.CROP,
        alignment = ImageAlignment.CENTER,
    )

    enum class ContentScale { FIT, CROP }

    enum class ImageAlignment {
        CENTER,
        BOTTOM_START,
        BOTTOM_CENTER,
    }
}
