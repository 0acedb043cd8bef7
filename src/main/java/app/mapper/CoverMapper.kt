/*
 * Builds a Cover by filling a CoverBuilder, inside the factory's bottomSheetCover block, from a
 * modal response, then calling build on it.
 */
package app.mapper

import app.builder.Cover
import app.builder.DslFactory
import app.sheet.CoverModalResponse
import message.CoverBuilder

class CoverMapper(
    private val modelsFactory: DslFactory,
    private val cardImageMapper: ImageMapper,
) {

    fun createCover(coverResponse: CoverModalResponse): Cover {
        return modelsFactory.bottomSheetCover { applyCover(coverResponse, this) }.build()
    }

    private fun applyCover(coverResponse: CoverModalResponse, coverBuilder: CoverBuilder) {
        coverBuilder.apply {
            setTitle(coverResponse.titles.title)
            // The subtitle is set only when the response has one.
            coverResponse.titles.subtitle?.let { setSubtitle(it) }
            setAlignment(coverResponse.titles.alignment) { _ -> mapAlignmentStringToAlignment(coverResponse.titles.alignment) }
            // When this lambda runs, requireNotNull throws IllegalArgumentException if the image
            // mapper returns null for the response image.
            coverResponse.image?.let { setImage(it) { _ -> requireNotNull(cardImageMapper.map(it)) } }
        }
    }
}
