/*
 * Loads one AodClip together with the clip list that serves as its queue.
 */
package app.repository

import app.update.AodClip

interface ClipPlaybackRepository {
    fun loadClipWithQueue(aodClip: AodClip, playlist: List<AodClip>)
}
