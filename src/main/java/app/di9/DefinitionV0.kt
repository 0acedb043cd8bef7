package app.di9

import app.time.marks.ListeningEventFactory
import time.Clock

/**
 * Builds ListeningEventFactory with a resolved Clock; parameters are ignored.
 */
internal class DefinitionV0 : (Mi.a_2, Ji.a_2) -> ListeningEventFactory {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): ListeningEventFactory {
        return ListeningEventFactory(
            clock = factory.d(Clock::class, null, null),
        )
    }
}
