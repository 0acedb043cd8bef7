/*
 * Turns the account's connection changes into a flow of UserConnection updates, starting with the
 * current logged state; a hand-written Flow and FlowCollector pair wraps each Boolean as it is
 * collected.
 */
package app.usecase

import app.repository.AccountStateRepository
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart

class LoggedStateUseCase(
    private val isLoggedUseCase: IsLoggedUseCase,
    private val accountRepository: AccountStateRepository,
) {
    fun observeLoggedState(): Flow<StateUpdate.UserConnection> {
        // The current logged state is emitted first, then every connection change.
        val connectionChanges: Flow<Boolean> =
            accountRepository.getConnectionChanges()
                .onStart { emit(isLoggedUseCase.isLoggedIn()) }
        return LoggedStateFlow(connectionChanges)
    }

    /**
     * Each collect call subscribes to upstream again, so the initial isLoggedIn check runs once
     * per collector.
     */
    class LoggedStateFlow(private val upstream: Flow<Boolean>) :
        Flow<StateUpdate.UserConnection> {
        override suspend fun collect(collector: FlowCollector<StateUpdate.UserConnection>) {
            upstream.collect(collector = LoggedStateCollector(collector))
        }

        class LoggedStateCollector(private val collector: FlowCollector<StateUpdate.UserConnection>) :
            FlowCollector<Boolean> {
            /**
             * Each Boolean is forwarded as it arrives, and repeated values are not dropped.
             */
            override suspend fun emit(value: Boolean) {
                collector.emit(StateUpdate.UserConnection(value))
            }
        }
    }
}
