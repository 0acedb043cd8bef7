/*
 * Turns UI events into the next sync screen state through one suspending reducer, reduceState,
 * which takes the current UiState and an Event and returns the next one. Most events either keep
 * the given state or map straight to a fixed state. Only UpdateSync suspends, waiting
 * SyncTimings.pollDelay() before choosing Synced or Failed. The class keeps no state of its own,
 * so any history must travel in the state the caller passes in.
 */
package com.talviren.presentation.sync.statemachine

import android.content.Intent
import com.talviren.design.utils.LinkLauncher
import kotlinx.coroutines.delay
import config.SyncTimings
import javax.inject.Inject

/**
 * This implementation uses MVI standard syntax called reduce, but is not a complete state machine.
 */
class SyncUiStateMachine @Inject constructor() {

    sealed interface Event {
        sealed interface SyncEvent : Event {
            object Reset : SyncEvent
            object Refresh : SyncEvent
            data class CloseModal(val withDelete: Boolean = false) : SyncEvent
            object Connect : SyncEvent
            object Disconnect : SyncEvent
            object Retry : SyncEvent
            object Start : SyncEvent
            object Pending : SyncEvent
            object Connecting : SyncEvent
            object Ignored : SyncEvent

            data class Sync(val result: ResultUiModel?) : SyncEvent {
                data class ResultUiModel(
                    val state: String,
                    val code: String,
                )
            }

            data class LaunchLink(val intent: Intent?, val resultAction: LinkLauncher.ResultAction) : SyncEvent
            data class LaunchInstallLink(val intent: Intent?) : SyncEvent
            data class UpdateSync(val isSuccess: Boolean) : SyncEvent
            data class DesyncResult(val isSuccess: Boolean) : SyncEvent
        }
    }

    suspend fun reduceState(state: UiState, event: Event): UiState {
        // The when has no else branch over the sealed Event, so adding a new SyncEvent fails to
        // compile until it is handled here.
        return when (event) {
            is Event.SyncEvent.Reset -> UiState.Idle

            is Event.SyncEvent.Sync,
            is Event.SyncEvent.DesyncResult,
            is Event.SyncEvent.LaunchLink,
            is Event.SyncEvent.LaunchInstallLink,
            is Event.SyncEvent.Refresh,
            is Event.SyncEvent.CloseModal,
            Event.SyncEvent.Ignored,
            -> state

            // These events, like Start, give Syncing whatever the prior state was.
            Event.SyncEvent.Connecting,
            Event.SyncEvent.Retry,
            Event.SyncEvent.Pending,
            -> UiState.Syncing

            is Event.SyncEvent.UpdateSync -> {
                // If the calling coroutine is cancelled during the delay, delay throws
                // CancellationException and no state is returned.
                recomputeStateForResultEvent(isSuccess = event.isSuccess)
            }

            Event.SyncEvent.Start -> UiState.Syncing

            // Connect and Disconnect differ only in the flag; for example, Disconnect from Synced
            // gives Desync(isDisconnecting = true).
            Event.SyncEvent.Connect -> UiState.Desync(isDisconnecting = false)
            Event.SyncEvent.Disconnect -> UiState.Desync(isDisconnecting = true)
        }
    }

    /**
     * Waits a fixed delay before resolving the final sync state.
     */
    private suspend fun recomputeStateForResultEvent(isSuccess: Boolean): UiState {
        delay(SyncTimings.pollDelay())

        return if (isSuccess) UiState.Synced else UiState.Failed
    }

    sealed interface UiState {
        object Idle : UiState
        object Syncing : UiState
        object Synced : UiState
        object Failed : UiState
        data class Desync(val isDisconnecting: Boolean) : UiState
    }
}
