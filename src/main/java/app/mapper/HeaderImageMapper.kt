/*
 * Converts a CoverImageResponse into a HeaderImage by configuring a DslFactory headerImage builder
 * and then building it. Ratio, size, logo and action go through private helpers that wrap the
 * injected mappers, while paints go straight to PaintMapper.
 */
package app.mapper

import app.builder.DslFactory
import app.header2.HeaderImage
import app.header2.HeaderImageRatio
import app.headerbottom.CoverImageResponse
import app.headerbottom.ImageRatio
import zenreto.models.ActionResponse as ActionResponse2
import zenreto.models.LogoResponse

internal class HeaderImageMapper(
    private val modelsFactory: DslFactory,
    private val imageRatioMapper: ShapeMapper,
    private val paintMapper: PaintMapper,
    private val logoMapper: LogoMapper,
    private val actionMapper: ActionMapper,
) {
    fun toHeaderImage(coverImageResponse: CoverImageResponse): HeaderImage =
        modelsFactory.headerImage {
            setId(coverImageResponse.id)
            setSize(coverImageResponse.type) { _ -> mapImageType(coverImageResponse.type) }
            setRatio(coverImageResponse.imageRatio) { _ -> mapImageRatio(coverImageResponse.imageRatio) }
            // The response background becomes the light image and the overlay becomes the dark
            // image, both mapped by the same PaintMapper.
            setLightImage(coverImageResponse.background) { _ -> paintMapper.map(coverImageResponse.background) }
            setDarkImage(coverImageResponse.overlay) { _ -> paintMapper.map(coverImageResponse.overlay) }
            setSource(coverImageResponse.logo) { _ -> mapLogo(coverImageResponse.logo) }
            setAction(coverImageResponse.action) { _ -> mapAction(coverImageResponse.action) }
        }.build()

    /**
     * Yields null for a null action without calling ActionMapper; mapLogo below does the same for
     * logos.
     */
    private fun mapAction(action: ActionResponse2?) =
        action?.let { actionMapper.mapAction(it) }

    // Unknown ratios fall back to the cinema format.
    private fun mapImageRatio(ratio: ImageRatio) =
        HeaderImageRatio(
            wide = imageRatioMapper.mapShape(ratio.wide) ?: image.ImageRatio.CINEMA,
            defaultRatio = imageRatioMapper.mapShape(ratio.defaultRatio) ?: image.ImageRatio.CINEMA,
        )

    /**
     * Matching is exact and case-sensitive: only "middle" gives MIDDLE, so "Middle" or any other
     * value gives FULL.
     */
    private fun mapImageType(type: String) =
        when (type) {
            "middle" -> HeaderImage.Type.MIDDLE
            else -> HeaderImage.Type.FULL
        }

    private fun mapLogo(logo: LogoResponse?) =
        logo?.let { logoMapper.mapLogo(it) }
}
