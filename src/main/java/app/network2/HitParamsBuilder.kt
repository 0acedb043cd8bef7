/*
 * Builds the flat parameter map sent for one analytics hit by merging the hit's own values with
 * fields taken from the installation info and from the hit itself.
 */
package app.network2

import analytics2.Hit
import analytics2.InstallationInfo
import analytics2.ConnectionStatus
import app.device.toKey

class HitParamsBuilder {

    /**
     * The fixed entries are on the right of the plus, so they replace any hit value stored under
     * the same key, such as "device" or "timestamp". The timestamp is sent as epoch milliseconds
     * in string form.
     */
    fun buildHitParams(hit: Hit, installationInfo: InstallationInfo): Map<String, Any> =
        hit.values +
            mapOf(
                "device" to installationInfo.deviceFormFactor,
                "device_uuid" to installationInfo.installationUuid,
                "type_connexion" to connectionTypeLabel(hit.connectionStatus),
                "timestamp" to hit.instant.toEpochMilliseconds().toString(),
                "source" to installationInfo.source,
                "id_visite" to hit.visitorId,
                "_kirby_version" to installationInfo.taggingPlanVersion,
                "resolution_appareil" to installationInfo.deviceScreenResolution,
                "interface" to toKey(hit.deviceInterface),
            )

    /**
     * An exhaustive when; a new ConnectionStatus value will not compile until it is mapped here.
     */
    private fun connectionTypeLabel(status: ConnectionStatus): String = when (status) {
        // These two strings are the only values "type_connexion" can take.
        ConnectionStatus.Online -> "online"
        ConnectionStatus.Offline -> "offline"
    }
}
