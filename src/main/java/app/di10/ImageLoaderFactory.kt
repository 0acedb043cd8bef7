package app.di10

import app.media2.QueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a QueueRepository; its store factory and coroutine scope both resolve
 * from the Koin scope.
 */
internal class ImageLoaderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = QueueRepository(
        topMetadataStoreFactory = scope.get(),
        coroutineScope = scope.get(),
    )
}
