/*
 * Builds a player Logo from a LogoResponse: a square image URL at a requested minimum width, plus
 * an optional background mapped by PaintMapper.
 */
package app.metadata.mapper

import app.player.Logo
import image.CyviVex
import image.ImageType
import transistor.model.LogoResponse

class LogoMapper(
    private val cyviVex: CyviVex,
    private val paintMapper: PaintMapper
) {
    private fun tailorLogoUrl(logoUuid: String, size: Int): String {
        return cyviVex.imageUrl(
            imageId = logoUuid,
            imageType = ImageType.Square,
            minWidth = size,
        )
    }

    /**
     * Size defaults to 120; MediaMetadataMapper also asks for 1200 for cast artwork.
     */
    fun mapLogo(logoResponse: LogoResponse, size: Int = 120): Logo {
        return Logo(
            url = tailorLogoUrl(logoResponse.id.defaultUuidIfEmpty(), size),
            background = logoResponse.background?.let(paintMapper::mapBackground)
        )
    }

    /**
     * A null or empty id is replaced by a fixed fallback id, so mapLogo still requests a URL.
     */
    private fun String?.defaultUuidIfEmpty(): String =
        if (this.isNullOrEmpty()) "54a4d87f-0082-444e-b6c6-6545e395c6e6" else this
}
