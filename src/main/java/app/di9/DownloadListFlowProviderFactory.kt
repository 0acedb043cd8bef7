/*
 * Koin definition that fills DownloadListFlowProvider's five constructor parameters with
 * type-inferred get calls; every parameter type needs an unqualified definition, or resolution
 * throws.
 */
package app.di9

import app.repository.DownloadListStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.DownloadListFlowProvider
import app.usecase.UpdatesFlowProvider

/**
 * Koin definition lambda for DownloadListFlowProvider.
 */
class DownloadListFlowProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DownloadListFlowProvider(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
