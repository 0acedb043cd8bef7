/*
 * Maps each Result from the upstream flow into a ConceptsResult side-effect event; the mapped flow
 * is built once and stays cold, so each collector collects upstream anew.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConceptsResultFlow(
    upstream: Flow<Result<Nothing>>,
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent.ConceptsResult> by upstream.map({
    LibraryUiStateMachine.Event.SideEffectEvent.ConceptsResult(result = it)
})
