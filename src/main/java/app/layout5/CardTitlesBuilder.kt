/*
 * Collects the parts of a card's title block through setters and assembles them into CardTitles
 * when build is called. Each setter overwrites the previous value, so the last call wins. build
 * can be called any number of times and reads the current fields each time. The title and
 * description are produced by transforms the caller supplies, and any exception those transforms
 * throw is swallowed.
 */
package app.layout5

import app.builder.ContentZone
import app.builder.TextModel
import app.builder.CardTitles

class CardTitlesBuilder {

    /**
     * layoutType, title, description and badge may stay null; only orientation always has a value.
     */
    private var layoutType: CardTitles.TitleSize? = null
    private var title: TextModel? = null
    private var description: TextModel? = null
    private var orientation: CardTitles.TitleStyle = CardTitles.TitleStyle.ROW
    private var badge: ContentZone? = null

    fun setLayoutType(layoutType: CardTitles.TitleSize?) {
        this.layoutType = layoutType
    }

    fun setBadge(badge: ContentZone?) {
        this.badge = badge
    }

    fun setOrientation(orientation: CardTitles.TitleStyle?) {
        // Null means the row orientation, the same as never calling this.
        this.orientation = orientation ?: CardTitles.TitleStyle.ROW
    }

    fun applyTitle(value: Any?, transform: (Any?) -> TextModel?) {
        // Failure or null clears the title, and the same rule applies to the description.
        title = runCatching { transform(value) }.getOrNull()
    }

    fun applyDescription(value: Any?, transform: (Any?) -> TextModel?) {
        description = runCatching { transform(value) }.getOrNull()
    }

    fun build(): CardTitles {
        // Field names differ from the CardTitles parameters: layoutType feeds size, description
        // feeds subtitle and badge feeds dropZoneMini.
        return CardTitles(
            size = layoutType,
            title = title,
            subtitle = description,
            style = orientation,
            dropZoneMini = badge,
        )
    }
}
