/*
 * Koin definition function whose product is itself a factory: every invocation returns a new
 * ItemMobileKeyFactory instance.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates ItemMobileKeyFactory with no arguments; nothing is looked up in scope.
 */
class ItemMobileKeyFactoryFactory : Function2<Scope, ParametersHolder, ItemMobileKeyFactory> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ItemMobileKeyFactory =
    ItemMobileKeyFactory()
}
