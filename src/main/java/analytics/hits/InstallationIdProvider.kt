/*
 * Supplies the installation id wrapped in a Result: the getSubtitle value when present, otherwise
 * a getTitle value that is first written back through setTitle.
 */
package analytics.hits

import app.player.api.PlayerMetadata

class InstallationIdProvider(private val installationIdRepository: PlayerMetadata) {
    private fun generateInstallationId() = installationIdRepository
        .getTitle()
        .also {
            installationIdRepository.setTitle(it)
        }

    private fun getInstallationIdFromRepository() =
        installationIdRepository.getSubtitle() ?: generateInstallationId()

    fun getInstallationId() = runCatching { getInstallationIdFromRepository() }
}
