package app.ui.card

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import cards.SideCard
import app.ui.model.TopCard
import cards.fullCard
import cards.renderMiddleImage
import app.ui.model.CardModel
import modifiers.toModifier
import shapes.appShapes

/**
 * The shape defaults to the theme's card shape and is passed unchanged to every card kind.
 */
@Composable
internal fun Card(
    card: CardModel,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.appShapes.card,
) {
    // The caller's modifier comes first, so its size or padding applies before the card's own
    // modifier.
    val cardModifier = modifier then card.toModifier()
    // The when is exhaustive over the four card kinds, so adding a CardModel subtype requires a
    // branch here.
    return when (card) {
        is CardModel.SideCard -> SideCard(
            card = card,
            modifier = cardModifier,
            shape = shape,
        )
        is CardModel.FullCard -> fullCard(
            card = card,
            modifier = cardModifier,
            shape = shape,
        )
        is CardModel.TopCard -> TopCard(
            card = card,
            modifier = cardModifier,
            shape = shape,
        )
        is CardModel.MiddleCard -> renderMiddleImage(
            card = card,
            modifier = cardModifier,
            shape = shape,
        )
    }
}
