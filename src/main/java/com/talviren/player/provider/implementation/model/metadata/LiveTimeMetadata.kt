/*
 * Reads live-stream timing in seconds (start, end and delta) out of media session metadata stored
 * under custom keys. The constructor is private, so instances come only from Mapper.from. When the
 * metadata lacks the start or end key, that method returns a fixed placeholder instead of null.
 */
package com.talviren.player.provider.implementation.model.metadata

import android.support.v4.media.MediaMetadataCompat

class LiveTimeMetadata private constructor(
        val mediaId : String?,
        val startTimeInSec: Long,
        val endTimeInSec: Long,
        val deltaTimeInSec: Long
)
{
    companion object {
        const val METADATA_KEY_LIVE_START_TIME_IN_SEC = "com.talviren.player.data.live.START_TIME_IN_SEC"
        const val METADATA_KEY_LIVE_END_TIME_IN_SEC = "com.talviren.player.data.live.END_TIME_IN_SEC"
        const val METADATA_KEY_LIVE_DELTA_TIME_IN_SEC = "com.talviren.player.data.live.DELTA_TIME_IN_SEC"
    }

    object Mapper{
        fun from(metadata: MediaMetadataCompat?) : LiveTimeMetadata{
            // Only the start and end keys are checked. The delta key is read regardless, and
            // getLong yields 0 when it is absent.
            return if(metadata != null
                    && metadata.description != null
                    && metadata.containsKey(METADATA_KEY_LIVE_START_TIME_IN_SEC)
                    && metadata.containsKey(METADATA_KEY_LIVE_END_TIME_IN_SEC)
            ) {
                LiveTimeMetadata(
                        mediaId = metadata.description.mediaId,
                        startTimeInSec = metadata.getLong(METADATA_KEY_LIVE_START_TIME_IN_SEC),
                        endTimeInSec = metadata.getLong(METADATA_KEY_LIVE_END_TIME_IN_SEC),
                        deltaTimeInSec = metadata.getLong(METADATA_KEY_LIVE_DELTA_TIME_IN_SEC)
                )
            }else {
                // This is the fallback for null metadata, a null description or a missing key:
                // every time field is -1 and the media id is a fixed marker string rather than
                // null.
                LiveTimeMetadata(
                        mediaId = "__",
                        startTimeInSec = -1,
                        endTimeInSec = -1,
                        deltaTimeInSec = -1
                )
            }
        }
    }
}
