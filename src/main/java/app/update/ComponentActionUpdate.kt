package app.update

import app.builder.CardItem
import app.builder.CardItem.InlineCard
import app.builder.CardItem.ListCard
import app.builder.CardItem.SquareCard
import app.builder.PlaceholderLabel
import fr.talviren.domain.models.Action

/**
 * Only ListCard has labels, so only it gets updatePlaceholderLabel; a null subtitle stays null.
 * For the other cards, only the action changes.
 */
fun CardItem.applyComponentActionUpdate(
    updateAction: (Action) -> Action,
    updatePlaceholderLabel: (PlaceholderLabel) -> PlaceholderLabel
): CardItem = when (this) {
    is InlineCard -> copy(action = updateAction(action))
    is SquareCard -> copy(action = updateAction(action))
    is ListCard -> copy(
        action = updateAction(action),
        title = updatePlaceholderLabel(title),
        subtitle = subtitle?.let(updatePlaceholderLabel)
    )
}
