/*
 * Koin definition that wraps one scope dependency in a new RemoteListeningHistoryUseCase.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.RemoteListeningHistoryUseCase

/**
 * Koin definition; builds the use case from one dependency in p1.
 */
internal class RemoteListeningHistoryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The p2 parameters are dropped unread.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = RemoteListeningHistoryUseCase(p1.get())
}
