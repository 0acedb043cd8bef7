package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import config2.FlagReader

class OrderServiceFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        // Returns a FlagReader; the declared Any result means callers must cast back to the
        // concrete type.
        return FlagReader(scope.get<EnvironmentPreferences>() as EnvironmentPreferences)
    }
}
