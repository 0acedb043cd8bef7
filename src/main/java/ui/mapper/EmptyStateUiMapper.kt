/*
 * Builds an EmptyStateUiModel by handing each part to its mapper. The image and subtitle are
 * mapped only when present, the title always, and every button in order inside an ActionList,
 * which may be empty.
 */
package ui.mapper

import app.builder.EmptyState
import app.ui.model.ActionList
import app.ui.model.EmptyStateUiModel

class EmptyStateUiMapper(
    private val imageUiMapper: CardImageUiMapper,
    private val textUiMapper: TextUiMapper,
    private val buttonUiMapper: ButtonUiMapper,
) {
    fun mapEmptyState(emptyState: EmptyState) =
        EmptyStateUiModel(
            image = emptyState.cardImage?.let { imageUiMapper.mapCardImage(it) },
            title = textUiMapper.mapText(emptyState.title),
            subtitle = emptyState.subtitle?.let { textUiMapper.mapText(it) },
            buttons = ActionList(emptyState.buttons.map { buttonUiMapper.mapButton(it) }),
        )
}
