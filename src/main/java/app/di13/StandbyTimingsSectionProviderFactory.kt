/*
 * Gives Koin a new StandbyTimingsSectionProvider for every resolution of its factory definition.
 */
package app.di13

import app.debug.environments.StandbyTimingsSectionProvider

class StandbyTimingsSectionProviderFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> StandbyTimingsSectionProvider {
    /**
     * Both the scope and params are ignored, because the constructor takes no arguments.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): StandbyTimingsSectionProvider = StandbyTimingsSectionProvider()
}
