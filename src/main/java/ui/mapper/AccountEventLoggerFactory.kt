/*
 * Koin definition typed to AccountEventLogger, so callers get that type without casting; scope and
 * parameters stay unread.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AccountEventLogger has no dependencies; each invocation builds a new instance.
 */
class AccountEventLoggerFactory : Function2<Scope, ParametersHolder, AccountEventLogger> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccountEventLogger =
    AccountEventLogger()
}
