/*
 * Koin definition function constructing config2.FlagWriter with EnvironmentPreferences resolved by
 * type, so this writer and FlagReaderFactory's reader draw on the same registration.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import config2.FlagWriter

class FlagWriterFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> FlagWriter {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FlagWriter {
        // The unchecked cast throws ClassCastException if the scope resolves
        // EnvironmentPreferences to another type.
        return FlagWriter(scope.get<EnvironmentPreferences>())
    }
}
