/*
 * Replaces the visitor id with a fresh getTitle value via setTitle, silently ignoring any failure.
 */
package analytics.hits

import app.player.api.PlayerMetadataStore

class VisitorIdRenewer(private val visitorIdRepository: PlayerMetadataStore) {
    fun renewVisitorId() {
        runCatching {
            visitorIdRepository.getTitle().also {
                visitorIdRepository.setTitle(it)
            }
        }
    }
}
