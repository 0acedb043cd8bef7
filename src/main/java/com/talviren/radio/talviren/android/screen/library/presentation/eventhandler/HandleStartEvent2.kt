/*
 * Starts the handler's work for the start event, choosing the tasks from the listening state. When
 * listening, tasks one through eight run concurrently. Otherwise only task nine runs. Every task
 * is a child of the receiving scope, so cancelling that scope stops them all.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Returns the job of the last launched task.
internal fun CoroutineScope.handleStartEvent2(
    listeningState: LibraryUiStateMachine.Event.User.ListeningState,
    handler: LibraryUiUserEventHandler,
) = if (listeningState.isListening()) {
    // These launches run in parallel with no guaranteed order. The returned job belongs only to
    // task eight, so cancelling it leaves tasks one to seven running.
    launch {
        handler.startEventTask1()
    }
    launch {
        handler.startEventTask2()
    }
    launch {
        handler.startEventTask3()
    }
    launch {
        handler.startEventTask4()
    }
    launch {
        handler.startEventTask5()
    }
    launch {
        handler.startEventTask6()
    }
    launch {
        handler.startEventTask7()
    }
    launch {
        handler.startEventTask8()
    }
} else {
    // When not listening, the returned job is task nine's.
    launch {
        handler.startEventTask9()
    }
}
