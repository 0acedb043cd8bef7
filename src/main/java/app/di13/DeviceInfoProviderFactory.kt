package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import app.config.LocalConfigList

class DeviceInfoProviderFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns LocalConfigList from app.config, unrelated to device info despite the name.
        return LocalConfigList(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
