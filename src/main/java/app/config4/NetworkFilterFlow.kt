package app.config4

import app.builder.PlayerState
import app.builder.PlayerStateInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Drops the upstream values whose source type is [PlayerState.Source.Type.NETWORK]. */
class NetworkFilterFlow(
    private val upstream: Flow<PlayerStateInfo>,
) : Flow<PlayerStateInfo> {

    /**
     * Every value whose source type is not NETWORK passes, including any other type added later.
     */
    override suspend fun collect(collector: FlowCollector<PlayerStateInfo>) {
        upstream.collect { value ->
            if (value.sourceType != PlayerState.Source.Type.NETWORK) {
                // Order and timing of the kept values follow the upstream.
                collector.emit(value)
            }
        }
    }
}
