/*
 * Turns a dynamic-queue media browser parent id into its numeric playlist id, or null for other
 * ids.
 */
package com.talviren.player.provider.dynamicqueue.utils

import android.net.Uri

object PlaylistHelper {

    fun extractPlaylistIdFromParentMediaBrowserId(parentId: String?): Long? {
        return if (parentId?.startsWith("rfplayer://player.dynamic.queue.rf/") == true) {
            // A non-numeric last path segment makes toLong throw.
            Uri.parse(parentId)?.pathSegments?.lastOrNull()?.toLong()
        } else {
            null
        }
    }
}
