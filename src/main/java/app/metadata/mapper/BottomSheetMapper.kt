/*
 * Converts a bottom sheet response into a built BottomSheet model. It sends every highlight
 * through HighlightMapper into one flat item list and the cover modal through CoverMapper.
 */
package app.metadata.mapper

import app.builders.ContainerBuilder
import transistor.model.HighlightResponse
import app.player.BottomSheet
import app.sheet2.BottomSheetResponse

class BottomSheetMapper(
    private val modelsFactory: ContainerBuilder,
    private val highlightMapper: HighlightMapper,
    private val coverMapper: CoverMapper,
) {
    fun mapBottomSheet(bottomSheetResponse: BottomSheetResponse): BottomSheet {
        return modelsFactory.bottomSheet {
            setItems(bottomSheetResponse.highlights, ::mapsItems)
            setCover(bottomSheetResponse.coverModal, coverMapper::map)
        }.build()
    }

    /**
     * Joins each highlight's mapped items in response order, so where one highlight ends and the
     * next begins is not kept.
     */
    private fun mapsItems(responses: List<HighlightResponse>) = responses.run {
        return@run flatMap(highlightMapper::mapHighlight)
    }
}
