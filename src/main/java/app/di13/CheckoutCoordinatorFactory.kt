/*
 * Builds a CheckoutCoordinator for Koin by resolving four dependencies from the given scope; the
 * parameters holder goes unread.
 */
package app.di13

import org.koin.core.scope.Scope
import config.ConfigHolder
import app.debug.environments.CheckoutCoordinator
import app.debug.environments.EnvironmentSectionsProvider
import app.debug.environments.StandbyTimingsSectionProvider
import app.config5.ClockService

class CheckoutCoordinatorFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CheckoutCoordinator {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CheckoutCoordinator {
        // Each argument is matched by name, so reordering these lines is harmless; each scope.get
        // fails with a Koin exception if its type has no definition.
        return CheckoutCoordinator(
            getPushNotificationInstallId = scope.get<ClockService>(),
            setLocalKirbyIpAddress = scope.get<ConfigHolder>(),
            environmentUiModelListBuilder = scope.get<EnvironmentSectionsProvider>(),
            switchUiModelListBuilder = scope.get<StandbyTimingsSectionProvider>(),
        )
    }
}
