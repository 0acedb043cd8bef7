/*
 * Builds an EmptyState from a title, an optional subtitle and media, and a button list. Each
 * transform setter leaves the current value in place when its transform throws or yields the wrong
 * type.
 */
package app.layout5

import app.builder.EmptyState
import app.builder.TextModel
import app.builder.Button
import app.ui.model.TextStyle
import image.ImageShape

class ListSectionBuilder {
    /**
     * An empty label in the large title style with unlimited lines, kept until setTitle succeeds.
     */
    private var title = TextModel(
        label = "",
        style = TextStyle.TITLE_LARGE,
        maxLines = TextModel.MaxLines.Unlimited,
    )
    private var subtitle: TextModel? = null
    private var media: ImageShape? = null
    private var items: List<Button> = emptyList()

    fun build(): EmptyState = app.builder.EmptyState(
        title = title,
        cardImage = media,
        subtitle = subtitle,
        buttons = items,
    )

    fun setItems(value: List<Button>) {
        items = value
    }

    /**
     * A null value fails requireNotNull inside runCatching, so media stays as it was.
     */
    fun setMedia(value: String?, block: (String) -> Any?) {
        runCatching {
            media = block(requireNotNull(value)) as ImageShape
        }
    }

    fun setSubtitle(value: Any?, block: (Any?) -> Any?) {
        runCatching {
            block(value) as TextModel
        }.onSuccess {
            subtitle = it
        }
    }

    fun setTitle(value: Any?, block: (Any?) -> Any?) {
        runCatching {
            block(value) as TextModel
        }.onSuccess {
            title = it
        }
    }
}
