/*
 * Koin definition for DownloadLayoutUseCase whose seven get calls each infer their type from the
 * constructor parameter in the same position, so changing that constructor's parameter types
 * changes what is resolved without any edit here.
 */
package app.di9

import app.repository.DownloadListStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.DownloadLayoutUseCase
import app.usecase.UpdatesFlowProvider

/**
 * Koin definition lambda for DownloadLayoutUseCase, built from seven dependencies resolved from
 * the scope.
 */
class DownloadLayoutUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DownloadLayoutUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
