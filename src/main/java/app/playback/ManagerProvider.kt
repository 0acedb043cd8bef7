/*
 * Koin factory function that builds a ContainerBuilder from a content list repository, a player
 * queue repository and a download state repository provider, all fetched unqualified from the
 * scope; invoke forwards to create.
 */
package app.playback

import app.builders.ContainerBuilder
import domain.ContentListRepository
import content.DownloadStateRepositoryProvider
import domain.PlayerQueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ManagerProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val repository = scope.get<ContentListRepository>(ContentListRepository::class, null, null)
        val playerRepository = scope.get<PlayerQueueRepository>(PlayerQueueRepository::class, null, null)
        val downloadStateRepositoryProvider = scope.get<DownloadStateRepositoryProvider>(DownloadStateRepositoryProvider::class, null, null)
        // The return type is Any, so callers must cast the result to ContainerBuilder.
        return ContainerBuilder(repository, playerRepository, downloadStateRepositoryProvider)
    }
}
