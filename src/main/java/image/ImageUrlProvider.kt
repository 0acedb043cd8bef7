/*
 * Returns either the brand's show fallback or an embed URL built from the fixed ImageUtils
 * endpoint and resize suffix around the image id.
 */
package image

import com.talviren.domain.brand.model.BrandDto
import com.talviren.radio.talviren.android.utils.ImageUtils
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
            // Whitespace-only ids count as blank, so " " also gives the fallback rather than an
            // embed URL.
            brand?.showFallbackUrl
        } else {
            "${ImageUtils.EMBED_IMAGE_ENDPOINT}/$imageId${ImageUtils.THUMBNAIL_IMAGE_RESIZE_STRING}"
        }
}
