/*
 * The three get calls take their types from DownloadListLoader's constructor in order; no
 * qualifier or parameters are passed, so each type needs one unqualified definition.
 */
package app.di9

import app.repository.DownloadListStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.DownloadListLoader

/**
 * Koin definition lambda for DownloadListLoader. Each call resolves its three dependencies from
 * the given scope.
 */
class DownloadListLoaderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DownloadListLoader(scope.get(), scope.get(), scope.get())
    }
}
