/*
 * Pairs the Cast button icon with an optional action; the action is null when none applies.
 */
package playerview.extended

import app.progress.IconUiModel
import app.progress.UiAction

data class CastButtonUiModel(
    val icon: IconUiModel,
    val action: UiAction?
)
