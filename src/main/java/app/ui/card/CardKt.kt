/*
 * Renders a card model as one of four card composables, picked by the model's subtype. Each
 * composable gets the same shape and the same modifier chain, which adds click handling and
 * accessibility semantics taken from the model. The shape defaults to the theme's medium rfShape.
 */
package app.ui.card

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import app.shape.rfShape
import app.ui.model.CardModel
import topcard.RfFullCard
import topcard.SideCard
import topcard.TopCard
import topcard.renderCard

@Composable
internal fun Card(
    card: CardModel,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.rfShape.medium,
) {
    // The caller's modifier comes first in the chain, so, for example, padding passed in sits
    // outside the clickable and semantics area.
    val cardModifier = modifier then card.toModifier()
    // The when must be exhaustive because its value is returned, so any new CardModel subtype
    // needs its own branch here.
    return when (card) {
        is CardModel.SideCard -> SideCard(
            uiModel = card,
            modifier = cardModifier,
            shape = shape,
        )
        is CardModel.FullCard -> RfFullCard(
            uiModel = card,
            modifier = cardModifier,
            shape = shape,
        )
        is CardModel.TopCard -> TopCard(
            uiModel = card,
            modifier = cardModifier,
            shape = shape,
        )
        is CardModel.MiddleCard -> renderCard(
            uiModel = card,
            modifier = cardModifier,
            shape = shape,
        )
    }
}

/** The card reads as its label, runs its action on a click and offers its accessibility actions. */
private fun CardModel.toModifier(): Modifier = Modifier
    .clickable(onClickLabel = uiAction.label, onClick = uiAction::onClick)
    .semantics {
        contentDescription = label
        // Each accessibility action in the model becomes one custom action, in list order; an
        // empty list adds none.
        customActions = accessibilityActions.map { action ->
            CustomAccessibilityAction(action.label) {
                // Returning true tells the accessibility service that the action was handled.
                action.onClick()
                true
            }
        }
    }
