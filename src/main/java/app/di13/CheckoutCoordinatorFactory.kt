package app.di13

import org.koin.core.scope.Scope
import config.ConfigHolder
import app.debug.environments.CheckoutCoordinator
import app.debug.environments.EnvironmentSectionsProvider
import app.debug.environments.StandbyTimingsSectionProvider
import app.config5.ClockService

class CheckoutCoordinatorFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        // All four dependencies must be resolvable by type in the scope, or the lookup or the cast
        // fails and no coordinator is built.
        return CheckoutCoordinator(
            clock = scope.get<ClockService>() as ClockService,
            configHolder = scope.get<ConfigHolder>() as ConfigHolder,
            environmentSectionsProvider = scope.get<EnvironmentSectionsProvider>() as EnvironmentSectionsProvider,
            standbyTimingsSectionProvider = scope.get<StandbyTimingsSectionProvider>() as StandbyTimingsSectionProvider,
        )
    }
}
