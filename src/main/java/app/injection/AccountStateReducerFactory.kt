/*
 * Koin definition in Function2 form: invoke forwards to create, which builds the reducer without
 * resolving anything from the scope.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.talviren.presentation.viewmodels.account.state.AccountStateReducer

/**
 * Creates an AccountStateReducer with no dependencies, new on every invocation.
 */
internal class AccountStateReducerFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any = AccountStateReducer()

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
