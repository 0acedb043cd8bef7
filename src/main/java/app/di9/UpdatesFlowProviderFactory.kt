/*
 * Koin definition that wraps one scope dependency in a new UpdatesFlowProvider per call.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.UpdatesFlowProvider

/**
 * Builds UpdatesFlowProvider; p2 is ignored, so call-time parameters have no effect.
 */
internal class UpdatesFlowProviderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Its argument type is inferred from the constructor.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = UpdatesFlowProvider(p1.get())
}
