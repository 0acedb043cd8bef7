/*
 * For side cards, forces a checkbox start zone to checked and replaces the background with a solid
 * inverse-primary colour in the light theme. Other card types and non-card items pass through
 * unchanged.
 */
package app.content

import app.builder.Card
import app.builder.ContentZone
import image.CardPainters
import image.ImageContent
import fr.talviren.domain.models.ContentItem
import colors.Color
import colors.ColorEnum
import paint.Paint
import paint.Theme
import app.repository.ItemSelectionBorderRepository

class InverseThemeItemMapper : ItemSelectionBorderRepository {

    override fun transform(itemMobile: ContentItem): ContentItem {
        if (itemMobile !is ContentItem.CardItem) return itemMobile
        return itemMobile.copy(widget = itemMobile.widget.invertItem())
    }

    private fun Card.invertItem(): Card {
        return when (this) {
            is Card.Side -> this.invertCard()
            else -> this
        }
    }

    // A start zone that is not a checkbox is dropped
    private fun Card.Side.invertCard(): Card = this.copy(
        startDropZone = (startDropZone as? ContentZone.CheckBoxZone)?.invertCheckBox(),
        painters = this.painters.invertBackground(),
    )

    /**
     * Only isChecked is forced to true; any other checkbox fields are kept by the copy.
     */
    private fun ContentZone.CheckBoxZone.invertCheckBox(): ContentZone.CheckBoxZone {
        return this.copy(
            checkBox = checkBox.copy(
                isChecked = true,
            ),
        )
    }

    /**
     * The previous background is replaced whatever it was, at full opacity (alpha 1f). The other
     * painters are kept.
     */
    private fun CardPainters.invertBackground(): CardPainters = this.copy(
        background = ImageContent.Painter(
            paint = Paint.Solid(
                color = Color.Semantic(ColorEnum.BACKGROUND_INVERSE_PRIMARY, 1f),
                theme = Theme.LIGHT,
            ),
        ),
    )
}
