package com.talviren.player.provider.dynamicqueue

/**
 * The callback which is called when a dynamic queue was added
 */

internal class AddItemsCallback(
    private val callback: (Boolean, String?) -> Unit,
    private val playlistId: Long,
    private val provider: DynamicQueueMediaProvider
) : (Boolean, String?) -> Unit {

    override fun invoke(p1: Boolean, p2: String?) {
        // On failure the wrapped callback is never called, and only the log line runs.
        if (p1) {
            callback.invoke(true, "rfplayer://player.dynamic.queue.rf/$playlistId/")
        }
        provider.logger.d(DynamicQueueMediaProvider.TAG, "deferredUntilDataAreLoaded completed")
    }
}
