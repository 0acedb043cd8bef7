package app.player.ui3

import app.player.Item
import ui.model.TitlesUiModel

class TitlesUiMapper {
    /**
     * The subtitle goes into subtitle unchanged, null included.
     */
    fun map(titles: Item.Simple.Titles): TitlesUiModel {
        return TitlesUiModel(
            title = titles.title,
            subtitle = titles.subtitle
        )
    }
}
