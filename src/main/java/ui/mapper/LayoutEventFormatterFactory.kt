/*
 * Internal Koin definition function, visible only within its module, that returns a new
 * LayoutEventFormatter on every invocation.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LayoutEventFormatter is built without dependencies; scope and parameters go unused here.
 */
internal class LayoutEventFormatterFactory : Function2<Scope, ParametersHolder, LayoutEventFormatter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LayoutEventFormatter =
    LayoutEventFormatter()
}
