/*
 * Turns base cards into flows that fold every combined update onto the card and emit the card
 * after each update.
 */
package app.usecase

import app.builder.CardBase
import app.update.applyUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest

class UpdatesFlowProvider(
    private val getAllUpdatesUseCase: UpdatesCombiner,
) {

    // Emits the base card first, then the card with each update applied in turn.
    private fun <T : CardBase> T.updatesFlow(): Flow<T> {
        return getAllUpdatesUseCase.combinedUpdates()
            .scan(this) { card, update -> applyUpdate(update, card) }
    }

    fun <T : CardBase> transformUpdates(baseFlow: Flow<T>): Flow<T> {
        // transformLatest restarts the scan for each new distinct base and drops updates folded
        // onto the previous base.
        return baseFlow.distinctUntilChanged()
            .transformLatest { base ->
                emitAll(base.updatesFlow())
            }.distinctUntilChanged()
    }

    fun <T : CardBase> getUpdates(base: T): Flow<T> {
        // Consecutive equal cards, such as those left by an update that changes nothing, are
        // emitted only once.
        return base.updatesFlow().distinctUntilChanged()
    }
}
