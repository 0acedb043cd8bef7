/*
 * Builds InstallationInfo from the builder returned by getQueue, stamped with the installation id
 * and the configured source.
 */
package analytics.hits

import analytics2.InstallationInfo
import analytics2.InstallationInfoBuilder
import app.player.api.QueueProvider

class InstallationInfoProvider(
    private val installationInfoRepository: QueueProvider,
    private val getInstallationId: InstallationIdProvider,
    private val configuredSource: String
) {
    private fun buildInstallationInfo(installationId: String) =
        installationInfoRepository.getQueue().apply {
            setInstallationUuid(installationId)
            setSource(configuredSource)
        }.build()

    /**
     * A failed id lookup passes through unchanged, and exceptions from building become a failed
     * Result via mapCatching.
     */
    fun getInstallationInfo() = getInstallationId.getInstallationId().mapCatching {
        buildInstallationInfo(it)
    }
}
