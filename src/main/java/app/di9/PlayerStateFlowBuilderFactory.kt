/*
 * Koin definition producing a new PlayerStateFlowBuilder from the scope on each invocation.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.PlayerStateFlowBuilder

/**
 * Builds PlayerStateFlowBuilder; p2 is unused, so passed parameters are dropped.
 */
internal class PlayerStateFlowBuilderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Its one argument is resolved by the inferred constructor parameter type.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PlayerStateFlowBuilder(p1.get())
}
