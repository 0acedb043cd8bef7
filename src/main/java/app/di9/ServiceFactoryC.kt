package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.UpdatesFlowProvider

/**
 * Same construction as UpdatesFlowProviderFactory; each call returns a new UpdatesFlowProvider instance.
 */
internal class ServiceFactoryC : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = UpdatesFlowProvider(p1.get())
}
