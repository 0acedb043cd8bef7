/*
 * Creates ListeningEventFactory with the Clock from the scope, so time comes from whichever Clock
 * definition is registered, and a fixed clock can be substituted by registering one.
 */
package app.di9

import app.time.marks.ListeningEventFactory
import kotlinx.datetime.Clock

/**
 * Builds ListeningEventFactory with a resolved Clock; parameters are ignored.
 */
internal class ListeningEventFactoryDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ListeningEventFactory {
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ListeningEventFactory {
        return ListeningEventFactory(
            clock = factory.get<Clock>(),
        )
    }
}
