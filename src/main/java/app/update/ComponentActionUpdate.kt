/*
 * Copies a builder card with its action, and for list cards its labels, run through
 * caller-supplied updaters.
 */
package app.update

import app.builder.CardItem
import app.builder.CardItem.Inline as InlineCard
import app.builder.CardItem.ListItem as ListCard
import app.builder.CardItem.Square as SquareCard
import app.builder.PlaceholderLabel
import fr.talviren.domain.models.Action

/**
 * Inline and square cards change only their action; a null list subtitle stays null without the
 * label updater being called.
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
