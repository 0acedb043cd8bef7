/*
 * Builds top-bar back buttons as BLANKED ButtonUiModels bound to the given action: a text-only
 * "Annuler" variant, a cross-icon variant and a left-arrow-icon variant.
 */
package app.ui.model

import button.ButtonContent
import button.ButtonUiModel

fun buildCancelBar(goBackAction: Labeled) = ButtonUiModel(
    style = ButtonStyle.BLANKED,
    action = goBackAction,
    content = ButtonContent.Text(
        text = "Annuler",
        icon = null,
    ),
)

/**
 * The icon-only variants pass the action's label as content description, since the button has no
 * visible text to name it.
 */
fun buildCloseBar(goBackAction: Labeled) = ButtonUiModel(
    style = ButtonStyle.BLANKED,
    action = goBackAction,
    content = ButtonContent.Icon(
        imageUiModel = ImageUiModel.Resource(
            path = "ic_cross.xml",
            contentDescription = goBackAction.label,
        ),
    ),
)

fun buildBackArrowBar(goBackAction: Labeled) = ButtonUiModel(
    style = ButtonStyle.BLANKED,
    action = goBackAction,
    content = ButtonContent.Icon(
        imageUiModel = ImageUiModel.Resource(
            path = "ic_arrow_left.xml",
            contentDescription = goBackAction.label,
        ),
    ),
)
