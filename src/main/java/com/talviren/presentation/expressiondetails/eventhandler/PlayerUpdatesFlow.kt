package com.talviren.presentation.expressiondetails.eventhandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.presentation.expressiondetails.statemachine.Event as ExpressionDetailsEvent
import player.PlayerStateEntity

class PlayerUpdatesFlow(
    private val source: Flow<PlayerStateEntity>,
) : Flow<ExpressionDetailsEvent> {
    /**
     * Each collect starts a fresh collection of the source, forwarding every item unchanged as a
     * PlayerStateUpdated event.
     */
    override suspend fun collect(collector: FlowCollector<ExpressionDetailsEvent>) {
        source.collect { nowPlaying ->
            collector.emit(ExpressionDetailsEvent.PlayerStateUpdated(nowPlaying))
        }
    }
}
