/*
 * Wraps a media session queue item and reads its description once into plain properties,
 * substituting empty strings for missing identifiers.
 */
package com.talviren.player.playback.model.queue

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat

import com.talviren.player.utils.itemUuid
import com.talviren.player.utils.mediaDuration
import com.talviren.player.utils.mediaStartTime
import com.talviren.player.utils.mediaType
import com.talviren.player.utils.mediaId

class QueueItem(val item: MediaSessionCompat.QueueItem) {
    val mediaDescription: MediaDescriptionCompat = item.description
    /**
     * Comes straight from the description's own media id, whereas mediaId below uses the imported
     * mediaId() helper.
     */
    val mediaBrowserId = mediaDescription.mediaId ?: ""
    val mediaId = mediaDescription.mediaId() ?: ""
    val itemUuid = mediaDescription.itemUuid ?: ""
    val mediaType = mediaDescription.mediaType
    val mediaDuration = mediaDescription.mediaDuration
    val startTime = mediaDescription.mediaStartTime
}
