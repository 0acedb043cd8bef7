/*
 * Koin factory that assembles DownloadActions from three dependencies in the calling scope and
 * ignores the supplied parameters.
 */
package app.media

import app.playback.MediaDownloadHandler
import app.playback.MediaDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves all three dependencies from the same Koin scope; any missing binding fails here at
 * creation time.
 */
class DownloadActionsFactory : Function2<Scope, ParametersHolder, DownloadActions> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadActions {
		// Get required dependencies from Koin
		val scopedLauncher = scope.get<ScopedLauncher>()
		val mediaDownloadHandler = scope.get<MediaDownloadHandler>()
		val mediaDownloader = scope.get<MediaDownloader>()

		// The constructor names differ from the local names: the MediaDownloadHandler becomes the
		// download use case and the MediaDownloader the remove use case.
		return DownloadActions(
			scope = scopedLauncher,
			downloadMediaUseCase = mediaDownloadHandler,
			removeDownloadedMediaUseCase = mediaDownloader
		)
	}
}
