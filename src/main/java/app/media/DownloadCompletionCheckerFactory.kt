/*
 * Koin factory that passes the scope's DownloadStateProvider to a new DownloadCompletionChecker.
 */
package app.media

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory lambda that builds a DownloadCompletionChecker backed by the scope's SessionStore;
 * parametersHolder is ignored.
 */
class DownloadCompletionCheckerFactory : Function2<Scope, ParametersHolder, DownloadCompletionChecker> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadCompletionChecker {
		// Get actual DownloadStateProvider instance from Koin
		val sessionStore = scope.get<DownloadStateProvider>()

		// A new checker is built on every call; the factory caches nothing.
		return DownloadCompletionChecker(
			downloadStateProvider = sessionStore
		)
	}
}
