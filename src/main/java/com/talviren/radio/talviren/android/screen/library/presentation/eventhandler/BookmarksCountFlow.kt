/*
 * Wraps an upstream flow of counts so that each emitted Int becomes a BookmarksCount side-effect
 * event, by delegating the Flow interface to the mapped flow.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BookmarksCountFlow(
    private val upstream: Flow<Int>,
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent.BookmarksCount> by upstream.map({
    LibraryUiStateMachine.Event.SideEffectEvent.BookmarksCount(count = it)
})
