/*
 * Koin definition function for app.debug.environments.EnvironmentSectionsProvider; because the
 * constructor takes no arguments, the scope is never queried and requesting this type cannot fail
 * on a missing definition.
 */
package app.di13

import org.koin.core.scope.Scope
import app.debug.environments.EnvironmentSectionsProvider

class EnvironmentSectionsProviderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> EnvironmentSectionsProvider {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EnvironmentSectionsProvider {
        // Takes no dependencies and returns a new EnvironmentSectionsProvider each call.
        return EnvironmentSectionsProvider()
    }
}
