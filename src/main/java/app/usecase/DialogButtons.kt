/*
 * Sets the header's navigation bar subtitle to the given title and rewrites every bar button from
 * the edition request's state, with applyTitle as the only entry point to the private helpers.
 */
package app.usecase

import app.builder.Button
import app.builder.ButtonContent.ProgressButtonContent
import app.layout5.HeaderBuilder
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest.Dialog.RequestData.Edition

internal fun HeaderBuilder.applyTitle(
    requestData: Edition,
    title: String?,
): HeaderBuilder = applyTitleToLayout(requestData, title)

private fun HeaderBuilder.applyTitleToLayout(
    requestData: Edition,
    title: String?,
): HeaderBuilder =
    configureNavigationBar {
        it.apply {
            setSubtitle(title)
            mapItems { applyStateToNavigationBarButtons(requestData, this) }
        }
    }

private fun applyStateToNavigationBarButtons(
    requestData: Edition,
    button: Button,
): Button {
    // With an empty selection, each button is disabled and its action becomes Action.None, while
    // loading separately swaps the content for a progress indicator.
    val isAllowedToModify = requestData.selection.isNotEmpty()
    return button.copy(
        action = if (isAllowedToModify) button.action else Action.None,
        content = if (requestData.isLoading) ProgressButtonContent else button.content,
        isEnabled = isAllowedToModify,
    )
}
