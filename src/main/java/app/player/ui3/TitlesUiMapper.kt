package app.player.ui3

import app.player.Item
import ui.model.TitlesUiModel

class TitlesUiMapper {
    /**
     * The subtitle goes into untaggedText unchanged, null included.
     */
    fun map(titles: Item.SimpleItem.Titles): TitlesUiModel {
        return TitlesUiModel(
            text = titles.title,
            untaggedText = titles.subtitle
        )
    }
}
