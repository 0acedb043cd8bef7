/*
 * Koin definition function that produces a new StringsHolder on each invocation, typed concretely
 * for the caller.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds StringsHolder from one scope lookup; parameters go unused.
 */
class StringsHolderFactory : Function2<Scope, ParametersHolder, StringsHolder> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StringsHolder =
    StringsHolder(scope.get())
}
