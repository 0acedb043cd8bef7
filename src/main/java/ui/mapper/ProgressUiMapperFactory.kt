/*
 * Koin definition function that returns a fresh ProgressUiMapper on every call, typed concretely
 * rather than as Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ProgressUiMapper from one scope lookup; runtime parameters are not consulted.
 */
class ProgressUiMapperFactory : Function2<Scope, ParametersHolder, ProgressUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressUiMapper =
    ProgressUiMapper(scope.get())
}
