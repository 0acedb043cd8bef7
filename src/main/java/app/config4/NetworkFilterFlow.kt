package app.config4

import app.builder.MediaPlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Drops the upstream errors whose type is [MediaPlayerState.PlayerError.ErrorType.NETWORK]. */
class NetworkFilterFlow(
    private val upstream: Flow<MediaPlayerState.PlayerError>,
) : Flow<MediaPlayerState.PlayerError> {

    /**
     * Every value whose error type is not NETWORK passes, including any other type added later.
     */
    override suspend fun collect(collector: FlowCollector<MediaPlayerState.PlayerError>) {
        upstream.collect { value ->
            if (value.errorType != MediaPlayerState.PlayerError.ErrorType.NETWORK) {
                // Order and timing of the kept values follow the upstream.
                collector.emit(value)
            }
        }
    }
}
