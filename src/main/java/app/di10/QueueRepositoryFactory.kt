/*
 * The coroutine scope argument is an ordinary Koin lookup by type, so the repository gets
 * whichever scope instance the graph declares.
 */
package app.di10

import app.media2.QueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a QueueRepository; its store factory and coroutine scope both resolve
 * from the Koin scope.
 */
internal class QueueRepositoryFactory : (Scope, ParametersHolder) -> QueueRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = QueueRepository(
        queueStoreFactory = scope.get(),
        scope = scope.get(),
    )
}
