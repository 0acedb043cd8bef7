package com.talviren.presentation.expressiondetails.eventhandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import th.Diffusion2
import vk.ExpressionDetailsEvent

class PlayerUpdatesFlow(
    private val source: Flow<Diffusion2>,
) : Flow<ExpressionDetailsEvent> {
    /**
     * Each collect starts a fresh collection of the source, forwarding every item unchanged as an
     * Update.Player event.
     */
    override suspend fun collect(collector: FlowCollector<ExpressionDetailsEvent>) {
        source.collect { nowPlaying ->
            collector.emit(ExpressionDetailsEvent.Update.Player(nowPlaying))
        }
    }
}
