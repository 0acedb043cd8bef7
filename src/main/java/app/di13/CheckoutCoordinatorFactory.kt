package app.di13

import Mi.a_2
import config.ConfigHolder
import app.debug.environments.CheckoutCoordinator
import app.debug.environments.EnvironmentSectionsProvider
import app.debug.environments.StandbyTimingsSectionProvider
import settings.ClockService

class CheckoutCoordinatorFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // All four dependencies must be resolvable by type in the scope, or the lookup or the cast
        // fails and no coordinator is built.
        return CheckoutCoordinator(
            clock = scope.d(ClockService::class, null, null) as ClockService,
            configHolder = scope.d(ConfigHolder::class, null, null) as ConfigHolder,
            environmentSectionsProvider = scope.d(EnvironmentSectionsProvider::class, null, null) as EnvironmentSectionsProvider,
            standbyTimingsSectionProvider = scope.d(StandbyTimingsSectionProvider::class, null, null) as StandbyTimingsSectionProvider,
        )
    }
}
