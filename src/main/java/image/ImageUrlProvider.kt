package image

import com.talviren.domain.brand.model.BrandDto
import javax.inject.Inject

/**
 * URLs of the older app's show and diffusion art on the image server's embed service.
 */
class ImageUrlProvider @Inject constructor() {

    /**
     * A null or blank image id gives the brand's show fallback image, or null without a brand.
     */
    fun getImageUrl(imageId: String?, brand: BrandDto?): String? =
        if (imageId.isNullOrBlank()) {
            brand?.showFallbackUrl
        } else {
            "$EMBED_IMAGE_ENDPOINT/$imageId?preset=$THUMBNAIL_PRESET"
        }

    private companion object {
        const val EMBED_IMAGE_ENDPOINT = "https://api.radio.example/v1/services/embed/image"
        const val THUMBNAIL_PRESET = "568x568"
    }
}
