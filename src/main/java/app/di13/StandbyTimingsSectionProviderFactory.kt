package app.di13

import app.debug.environments.StandbyTimingsSectionProvider

/**
 * This factory ignores scope and params and builds a new provider with no dependencies on each
 * call.
 */
class StandbyTimingsSectionProviderFactory : (Mi.a_2, Ji.a_2) -> StandbyTimingsSectionProvider {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): StandbyTimingsSectionProvider = StandbyTimingsSectionProvider()
}
