package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config.LocalConfigList

class DeviceInfoProviderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> LocalConfigList {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LocalConfigList {
        // Returns LocalConfigList from app.config, unrelated to device info despite the name.
        return LocalConfigList(scope.get<EnvironmentPreferences>() as EnvironmentPreferences)
    }
}
