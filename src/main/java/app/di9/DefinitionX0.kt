package app.di9

import repository.PlayerModifierRepository
import app.usecase.GetListeningHistoryUseCase
import app.usecase.PlayerListeningHistorySync

/**
 * Builds PlayerListeningHistorySync from two resolved dependencies; parameters are never read.
 */
internal class DefinitionX0 : (Mi.a_2, Ji.a_2) -> PlayerListeningHistorySync {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): PlayerListeningHistorySync {
        return PlayerListeningHistorySync(
            getListeningHistoryUseCase = factory.d(GetListeningHistoryUseCase::class, null, null),
            playerModifierRepository = factory.d(PlayerModifierRepository::class, null, null),
        )
    }
}
