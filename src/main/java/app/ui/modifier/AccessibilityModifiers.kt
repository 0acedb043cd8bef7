/*
 * Builds the semantics and click handling for a card from its CardModel, and picks card colors
 * from an Overlay. withSemantics chains a merging semantics node, an optional click action and a
 * final block that replaces child semantics with the model's label and custom actions.
 * getPaintCardColors stands apart and only maps each Overlay case to Material card colors.
 */
package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import app.model2.NoOpAction
import app.theme2.Overlay
import app.ui.model.CardModel

/**
 * The chain runs in a fixed order: merge, then click, then clear-and-set. The clickable is added
 * only when the action is not a NoOpAction.
 */
fun withSemantics(uiModel: CardModel): Modifier =
    Modifier
        .semantics(mergeDescendants = true) { /* container */ }
        .addClickAction(uiModel)
        .applyAccessibility(uiModel)

private fun Modifier.addClickAction(uiModel: CardModel): Modifier =
    if (uiModel.uiAction !is NoOpAction) {
        clickable(
            role = Role.Button,
            onClickLabel = uiModel.uiAction.label,
            onClick = uiModel.uiAction::onClick
        )
    } else this

/**
 * Gradient and Transparent both get a transparent container, so for those cases the card paints no
 * fill of its own.
 */
@Composable
fun getPaintCardColors(paintUiModel: Overlay): CardColors =
    when (paintUiModel) {
        is Overlay.Default -> CardDefaults.cardColors()
        is Overlay.Solid -> CardDefaults.cardColors(
            containerColor = paintUiModel.color.toComposeColor()
        )
        is Overlay.Gradient, is Overlay.Transparent ->
            CardDefaults.cardColors(
                containerColor = Color.Transparent
            )
    }

private fun Modifier.applyAccessibility(uiModel: CardModel): Modifier =
    clearAndSetSemantics {
        // When the label is empty, no description is set, and the children's text has already been
        // cleared.
        uiModel.label.ifEmpty { null }?.let {
            contentDescription = it
        }
        // Each labeled action becomes a custom action whose handler runs onClick and always
        // reports success by returning true.
        customActions = uiModel.accessibilityActions.map { labeledAction ->
            CustomAccessibilityAction(labeledAction.label) { labeledAction.onClick(); true }
        }
    }
