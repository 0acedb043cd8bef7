package app.image

import image.CyviVex
import image.ImageType

/**
 * [CyviVex] building the URL of the preset that best matches the requested image type and width.
 */
internal class ImageUrlProvider(
    private val presetFinder: PresetFinder,
    private val urlBuilder: UrlBuilder,
) : CyviVex {
    /**
     * The returned URL may be narrower than minWidth when no configured preset reaches it.
     */
    override fun imageUrl(imageId: String, imageType: ImageType, minWidth: Int): String {
        val preset = presetFinder.presetFor(imageType, minWidth)
        return urlBuilder.buildUrl(imageId, preset)
    }
}
