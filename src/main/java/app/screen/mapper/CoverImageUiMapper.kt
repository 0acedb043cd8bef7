/*
 * Builds a cover layout from a header image: each optional part (logo, background, overlay,
 * action) is converted by its own mapper only when present, the wide and default ratios are
 * converted together, and all results go to CoverModelFactory. The image type then picks which
 * factory build method produces the layout.
 */
package app.screen.mapper

import app.header2.HeaderImage
import app.header2.HeaderImageRatio
import app.screen.mapper2.CoverModelFactory
import ui.mapper.ImageRatioUiMapper
import ui.mapper.LogoUiMapper
import ui.mapper.PaintUiMapper
import ui.mapper.UiActionMapper
import app.ui.model.CoverUiModel.CoverLayout

class CoverImageUiMapper(
    private val paintUiMapper: PaintUiMapper,
    private val imageTypeUiMapper: ImageRatioUiMapper,
    private val logoUiMapper: LogoUiMapper,
    private val actionMapper: UiActionMapper
) {

    fun mapCoverImage(coverImage: HeaderImage): CoverLayout {
        val logo = coverImage.logo?.let { logoUiMapper.mapLogo(it) }
        val id = coverImage.id
        val ratio = mapImagePair(coverImage.ratio)
        val background = coverImage.background?.let { paintUiMapper.toPaintUi(it) }
        val overlay = coverImage.overlay?.let { paintUiMapper.toPaintUi(it) }
        val uiAction = coverImage.action?.let { actionMapper.toUiAction(it) }
        // Absent optional parts reach the factory as null; background fills titleStyle, overlay
        // subtitleStyle, logo source and the action badge.
        val builder = CoverModelFactory(
            coverImageId = id,
            source = logo,
            ratio = ratio,
            titleStyle = background,
            subtitleStyle = overlay,
            badge = uiAction
        )
        // FULL uses buildCinemaCover and MIDDLE buildSquareCover; the when has no else, so a new
        // Type value must be handled here to compile.
        return when (coverImage.type) {
            HeaderImage.Type.FULL -> builder.buildCinemaCover()
            HeaderImage.Type.MIDDLE -> builder.buildSquareCover()
        }
    }

    /**
     * Both ratios go through the same ratio mapper.
     */
    private fun mapImagePair(imagePair: HeaderImageRatio): CoverLayout.Ratio =
        CoverLayout.Ratio(
            wide = imageTypeUiMapper.mapRatio(imagePair.wide),
            default = imageTypeUiMapper.mapRatio(imagePair.defaultRatio)
        )
}
