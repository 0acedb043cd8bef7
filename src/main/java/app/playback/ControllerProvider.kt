/*
 * Koin factory function that builds a PlayerStateObserver from five dependencies resolved in the
 * given scope. invoke only forwards to create, so the object can be registered as a definition
 * lambda and create can also be called directly.
 */
package app.playback

import app.builders.ContainerBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ControllerProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // PlayerStateRenderer in turn needs PlayerStateLoader, PlayerActionRouter and
        // ContentActionBuilder, so all of them must resolve first.
        val observer = scope.get<PlayerStateRenderer>(PlayerStateRenderer::class, null, null)
        // Each get passes no qualifier and no parameters, so it takes the unqualified definition
        // for that type, and Koin throws if none exists.
        val useCase = scope.get<GetContentListUseCase>(GetContentListUseCase::class, null, null)
        val repository = scope.get<PlayerQueueReader>(PlayerQueueReader::class, null, null)
        val downloadStateUseCase = scope.get<MediaDownloadStateUseCase>(MediaDownloadStateUseCase::class, null, null)
        val containerBuilder = scope.get<ContainerBuilder>(ContainerBuilder::class, null, null)
        // Arguments follow the constructor's positional order, and each call makes a new observer.
        return PlayerStateObserver(observer, useCase, repository, downloadStateUseCase, containerBuilder)
    }
}
