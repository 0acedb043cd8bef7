package app.layout5

import app.builder.ContentZone
import app.builder.TextModel
import app.builder.Titles

class SectionBuilder2 {

    /**
     * layoutType, title, description and badge may stay null; only orientation always has a value.
     */
    private var layoutType: Titles.LayoutType? = null
    private var title: TextModel? = null
    private var description: TextModel? = null
    private var orientation: Titles.Orientation = Titles.Orientation.ROW
    private var badge: ContentZone? = null

    fun setLayoutType(layoutType: Titles.LayoutType?) {
        this.layoutType = layoutType
    }

    fun setBadge(badge: ContentZone?) {
        this.badge = badge
    }

    fun setOrientation(orientation: Titles.Orientation?) {
        // Null means the row orientation, the same as never calling this.
        this.orientation = orientation ?: Titles.Orientation.ROW
    }

    fun applyTitle(value: Any?, transform: (Any?) -> TextModel?) {
        // Failure or null clears the title, and the same rule applies to the description.
        title = runCatching { transform(value) }.getOrNull()
    }

    fun applyDescription(value: Any?, transform: (Any?) -> TextModel?) {
        description = runCatching { transform(value) }.getOrNull()
    }

    fun build(): Titles {
        return Titles(
            layoutType = layoutType,
            title = title,
            description = description,
            orientation = orientation,
            badge = badge,
        )
    }
}
