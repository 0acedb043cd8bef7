/*
 * Koin definition that wraps the scope's AppLogger in a new ErrorLogger on each invocation and
 * never reads the parameters holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.ErrorLogger
import app.logging.AppLogger

/**
 * ErrorLogger wraps AppLogger, which must be registered, or resolution throws here.
 */
class ErrorLoggerSingleDefinition : Function2<Scope, ParametersHolder, ErrorLogger> {
    override fun invoke(scope: Scope, params: ParametersHolder): ErrorLogger =
        ErrorLogger(appLogger = scope.get<AppLogger>())
}
