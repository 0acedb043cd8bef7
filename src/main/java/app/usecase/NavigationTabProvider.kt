/*
 * Returns the repository's navigation tab requests, or the default from ObserveStandByUseCase if
 * the repository throws.
 */
package app.usecase

import app.repository.NavigationTabRequestsRepository
import fr.talviren.domain.models.NavigationTabRequests

class NavigationTabProvider(
    private val navigationTabRequestsRepository: NavigationTabRequestsRepository,
) {

    fun getNavigationTab(): NavigationTabRequests {
        val navigationTab = runCatching { navigationTabRequestsRepository.requests() }
        // The default is computed even when the repository call succeeds.
        val default = ObserveStandByUseCase.getDefaultNavigationTab()
        return navigationTab.getOrElse { default }
    }
}
