/*
 * Builds a setter over whatever EnvironmentPreferences the scope resolves. The same lookup feeds
 * the other ads definitions, so they all meet one preferences object when that definition is a
 * single.
 */
package app.di13

import org.koin.core.scope.Scope
import app.config6.AdsEnvironmentSetter
import app.environment2.EnvironmentPreferences

class AdsEnvironmentSetterFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AdsEnvironmentSetter {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AdsEnvironmentSetter {
        // Returns an AdsEnvironmentSetter backed by the resolved EnvironmentPreferences.
        return AdsEnvironmentSetter(scope.get<EnvironmentPreferences>())
    }
}
