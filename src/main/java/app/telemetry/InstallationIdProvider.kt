/*
 * Writes the installation id under the "installationId" settings key. Reading title returns the
 * generator's label, not the stored value; subtitle reads the stored one.
 */
package app.telemetry

import app.hitcache.Labeled
import app.player.api.PlayerMetadata
import settings.AppEnvironment

internal class InstallationIdProvider(
    private val settings: AppEnvironment,
    private val uuidGenerator: Labeled
) : PlayerMetadata {
    override var title: String
        get() = uuidGenerator.label()
        set(value) = settings.putString("installationId", value)

    override val subtitle: String
        get() = settings.getString("installationId")

}
