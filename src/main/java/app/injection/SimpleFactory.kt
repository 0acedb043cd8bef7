/*
 * Koin definition function that returns a new AccountStateMapperFactory on every call, using
 * nothing from the scope or the parameters.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import account.ui.AccountStateMapperFactory

internal class SimpleFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any = AccountStateMapperFactory()

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
