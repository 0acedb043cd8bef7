package app.di13

import org.koin.core.scope.Scope
import app.config6.AdsEnvironmentStore
import app.environment2.EnvironmentPreferences

class NotificationSenderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AdsEnvironmentStore {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AdsEnvironmentStore {
        // Returns an AdsEnvironmentStore over EnvironmentPreferences, despite the
        // notification-sender class name.
        return AdsEnvironmentStore(scope.get<EnvironmentPreferences>() as EnvironmentPreferences)
    }
}
