package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import app.config2.EnvironmentSource

class PaymentGatewayFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Builds app.config2.EnvironmentSource from the EnvironmentPreferences resolved with no
        // qualifier and no parameters.
        return EnvironmentSource(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
