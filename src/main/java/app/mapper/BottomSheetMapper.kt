/*
 * Assembles a Message.BottomSheet from a BottomSheetResponse inside one ConfigBuilder block,
 * handing the cover, the highlights and the button tray each to its own mapper before the final
 * build.
 */
package app.mapper

import app.builder.ConfigBuilder
import app.highlight.HighlightMapper
import app.sheet.BottomSheetResponse
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.ScreenModule

class BottomSheetMapper(
    private val messageModelsFactory: ConfigBuilder,
    private val highlightMapper: HighlightMapper,
    private val buttonTrayMapper: ButtonTrayMapper,
    private val coverMapper: CoverMapper
){

    fun toBottomSheet(response: BottomSheetResponse): Message.BottomSheet {
        return messageModelsFactory.build {
                setCover(coverMapper.createCover(response.coverModal))
                setHighlights(collectHighlights(response))
                setButtonTray(buttonTrayMapper.map(response.buttonTray))
            }
            .build()
    }

    /**
     * Each highlight gets its list position as a string id. Highlights that fail to map, fail to
     * build or build into anything other than an ItemsScreenModule are dropped, so the ids of the
     * survivors may skip numbers.
     */
    private fun collectHighlights(response: BottomSheetResponse): List<ScreenModule.ItemsScreenModule> {
        return response.highlights.mapIndexedNotNull { index, highlightResponse ->
            highlightMapper.createHighlight(index.toString(), highlightResponse)
        }.mapNotNull { screenM ->
            screenM.build()
        }.filterIsInstance<ScreenModule.ItemsScreenModule>()
    }
}
