/*
 * Observes the colour theme as a flow whose emitted values may be null.
 */
package app.repository

import app.builder.ColorTheme
import kotlinx.coroutines.flow.Flow

interface ColorThemeRepository {
    fun observeColorTheme(): Flow<ColorTheme?>
}
