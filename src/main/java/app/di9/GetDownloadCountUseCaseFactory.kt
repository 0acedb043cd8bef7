/*
 * Builds a new GetDownloadCountUseCase on every lookup, wrapping the DownloadListStateRepository
 * that the scope resolves.
 */
package app.di9

import app.repository.DownloadListStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.GetDownloadCountUseCase

/**
 * Koin definition lambda that builds GetDownloadCountUseCase from the scope's
 * DownloadListStateRepository.
 */
class GetDownloadCountUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The parameters argument is never read, so values passed with parametersOf at lookup have
        // no effect here.
        var downloadState = scope.get<DownloadListStateRepository>()
        return GetDownloadCountUseCase(downloadState)
    }
}
