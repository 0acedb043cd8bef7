package app.di13

import Mi.a_2
import ads.AdsEnvironmentStore
import app.environment2.EnvironmentPreferences

class NotificationSenderFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns an AdsEnvironmentStore over EnvironmentPreferences, despite the
        // notification-sender class name.
        return AdsEnvironmentStore(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
