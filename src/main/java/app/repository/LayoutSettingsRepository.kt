/*
 * Maps a settings request to a LayoutBuilder synchronously, without suspending.
 */
package app.repository

import app.layout5.LayoutBuilder
import fr.talviren.domain.models.LayoutRequest

/**
 * The settings pages, kept in the app (LocalLayoutSettingsRepository implements it).
 */
interface LayoutSettingsRepository {
    fun getLayoutSettings(layoutRequest: LayoutRequest.Settings): LayoutBuilder
}
