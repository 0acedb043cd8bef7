/*
 * Writes the visitor id under the "VisitorId" settings key. Reading title returns the generator's
 * label, not the stored value; subtitle reads the stored one.
 */
package app.telemetry

import app.hitcache.Labeled
import app.player.api.PlayerMetadataStore
import settings.AppEnvironment

internal class VisitorIdProvider(
    private val settings: AppEnvironment,
    private val uuidGenerator: Labeled
) : PlayerMetadataStore {
    override var title: String
        get() = uuidGenerator.label()
        set(value) = settings.putString("VisitorId", value)

    override val subtitle: String
        get() = settings.getString("VisitorId")

}
