/*
 * Sorts media items by the position the map assigns to each title.
 */
package com.talviren.domain.player.browser

import android.support.v4.media.MediaBrowserCompat.MediaItem
import java.util.Comparator

class MediaTitleOrderComparator(private val map: Map<CharSequence?, Int>) : Comparator<MediaItem> {
    /**
     * Two unmapped titles compare equal.
     */
    override fun compare(o1: MediaItem, o2: MediaItem) =
        compareValues(
            map[o1.description.title],
            map[o2.description.title]
        )
}
