package app.di13

import app.environment2.EnvironmentPreferences
import config.environment.EnvironmentProvider

/**
 * EnvironmentPreferences is looked up with a null qualifier. The "as" cast throws if the scope
 * returns something else, and its result is the shared singleton registered first in createModule.
 */
class EnvironmentProviderFactory : (Mi.a_2, Ji.a_2) -> EnvironmentProvider {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): EnvironmentProvider = EnvironmentProvider(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
