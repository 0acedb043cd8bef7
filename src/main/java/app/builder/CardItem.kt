/*
 * This is a sealed set of three card entries, and each one carries an Action that can be read from
 * any CardItem without matching on the variant.
 */
package app.builder

import fr.talviren.domain.models.Action

sealed interface CardItem : CardBase {
    val action: Action

    /**
     * Here the title and subtitle are PlaceholderLabels, not plain strings, and only Square
     * requires an image id.
     */
    data class ListItem(
        val title: PlaceholderLabel,
        val subtitle: PlaceholderLabel?,
        override val action: Action,
        val asset: AssetImage?
    ) : CardItem

    data class Inline(
        val title: String,
        val subtitle: String?,
        val imageId: String?,
        override val action: Action
    ) : CardItem

    data class Square(
        val title: String,
        val imageId: String,
        override val action: Action
    ) : CardItem
}
