/*
 * Returns the stored visitor id, or a getTitle value saved through setTitle when getSubtitle is
 * null.
 */
package analytics.hits

import app.player.api.PlayerMetadataStore

class VisitorIdProvider(private val visitorIdRepository: PlayerMetadataStore) {
    private fun generateVisitorId() = visitorIdRepository.getTitle().also {
        visitorIdRepository.setTitle(it)
    }

    private fun getVisitorIdFromRepository() = visitorIdRepository.getSubtitle()
        ?: generateVisitorId()

    /**
     * Any failure yields the literal "error" as the id.
     */
    fun getVisitorId() = runCatching { getVisitorIdFromRepository() }.getOrElse { "error" }
}
