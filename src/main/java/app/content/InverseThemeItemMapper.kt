package app.content

import app.builder.Card
import cards.DropZone
import surface.Background
import fr.talviren.domain.models.ContentItem
import style.BackgroundStyle
import style.Paint
import style.ThemeColor
import style.ThemeMode
import contracts.ItemTransformer

class InverseThemeItemMapper : ItemTransformer {

    override fun transform(itemMobile: ContentItem): ContentItem {
        // Non-card items pass through untouched.
        if (itemMobile !is ContentItem.CardItem) return itemMobile
        return itemMobile.copy(widget = itemMobile.widget.invertItem())
    }

    private fun Card.invertItem(): Card {
        // Only side cards are inverted; other card types keep their look.
        return when (this) {
            is Card.Side -> this.invertCard()
            else -> this
        }
    }

    // A start zone that is not a checkbox is dropped
    private fun Card.Side.invertCard(): Card = this.copy(
        startDropZone = (startDropZone as? DropZone.CheckBoxZone)?.invertCheckBox(),
        background = this.background.invertBackground(),
    )

    /**
     * Inverted checkboxes are always shown checked, whatever their previous state.
     */
    private fun DropZone.CheckBoxZone.invertCheckBox(): DropZone.CheckBoxZone {
        return this.copy(
            checkBox = checkBox.copy(
                checked = true,
            ),
        )
    }

    /**
     * Background becomes a fully opaque inverse primary colour in light mode, replacing any
     * previous style.
     */
    private fun Background.invertBackground(): Background = this.copy(
        style = BackgroundStyle.Themed(
            paint = Paint.Solid(
                color = ThemeColor.BACKGROUND_INVERSE_PRIMARY,
                alpha = 1f,
            ),
            mode = ThemeMode.LIGHT,
        ),
    )
}
