/*
 * Saves the chosen locale's id through the use case, then refreshes the navigator.
 */
package action.handlers

import app.config4.LayoutNavigator
import app.usecase.BleuSaveUseCase
import fr.talviren.domain.models.Action

class SelectLocaleActionHandler(
    private val selectLocalUseCase: BleuSaveUseCase,
    private val navigator: LayoutNavigator,
) {
    suspend fun handleSelectLocale(locale: Action.SelectLocale) {
        selectLocalUseCase.saveBleu(locale.id)
        // The refresh runs only after the suspending save returns, so it follows the newly stored
        // id.
        navigator.refresh()
    }
}
