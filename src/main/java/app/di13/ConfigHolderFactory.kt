/*
 * Builds a ConfigHolder over the scope's EnvironmentPreferences each time Koin invokes it, without
 * reading caller parameters.
 */
package app.di13

import org.koin.core.scope.Scope
import config.ConfigHolder
import app.environment2.EnvironmentPreferences

class ConfigHolderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ConfigHolder {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ConfigHolder {
        // Builds the ConfigHolder that CheckoutCoordinatorFactory later resolves by type.
        return ConfigHolder(scope.get<EnvironmentPreferences>())
    }
}
