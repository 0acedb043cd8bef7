/*
 * Builds a bottom sheet Cover from a cover modal response. The title is always set, while subtitle
 * and image are set only when present.
 */
package app.metadata.mapper

import app.builders.ContainerBuilder
import app.player.Cover
import app.sheet2.CoverModalResponse

class CoverMapper(
    private val modelsFactory: ContainerBuilder,
    private val imageMapper: ImageMapper,
) {
    fun map(coverResponse: CoverModalResponse): Cover {
        return modelsFactory.bottomSheetCover {
            coverResponse.run {
                setTitle(titles.title)
                titles.subtitle?.let { setSubtitle(it) }
                // The image becomes a square Image built from its id alone.
                image?.let { setImage(it) { image -> imageMapper.mapImageUuid(image.id) } }
            }
        }.build()
    }
}
