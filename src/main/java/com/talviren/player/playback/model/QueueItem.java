/*
 * Wraps a media session queue item and extracts its identifiers and metadata from the item's
 * description once, during construction. The constructor checks, in order, the description, its
 * media id, the extracted media id and the item uuid. It throws IllegalArgumentException at the
 * first null, so every instance has all four set.
 */
package com.talviren.player.playback.model;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.talviren.player.provider.utils.MediaDescriptionHelper;

public class QueueItem {

    public final MediaSessionCompat.QueueItem item;
    public final MediaDescriptionCompat mediaDescription;
    public final int mediaType;
    public final long mediaDurationSec;
    public final long startTimeSec;
    public final String mediaBrowserId;
    public final String mediaId;
    public final String itemUuid;

    public QueueItem(MediaSessionCompat.QueueItem item) {
        this.item = item;
        mediaDescription = item.getDescription();
        if (mediaDescription == null)
            throw new IllegalArgumentException("mediaDescription was null.");

        // Browser id is the media id of the description
        mediaBrowserId = item.getDescription().getMediaId();
        if (mediaBrowserId == null)
            throw new IllegalArgumentException("mediaBrowserId was null.");

        // Unique identifier for MediaDescription
        mediaId = MediaDescriptionHelper.extractMediaId(mediaDescription);
        // mediaBrowserId is the description's own media id, while mediaId comes from
        // MediaDescriptionHelper, so the two may differ.
        if (mediaId == null)
            throw new IllegalArgumentException("mediaId was null.");

        // Unique identifier for queue item
        itemUuid = MediaDescriptionHelper.extractItemUuid(mediaDescription);
        if (itemUuid == null)
            throw new IllegalArgumentException("itemUuid was null.");

        // Other metadata
        mediaType = MediaDescriptionHelper.extractMediaType(mediaDescription);
        // Duration and start time are kept in seconds as MediaDescriptionHelper returns them;
        // unlike the ids above, they are not checked.
        mediaDurationSec = MediaDescriptionHelper.extractMediaDurationSec(mediaDescription);
        startTimeSec = MediaDescriptionHelper.extractStartTimeSec(mediaDescription);
    }
}
