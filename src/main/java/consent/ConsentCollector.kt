/*
 * Separates consent UI from the platform: callers open the preferences, compose a dialog, or
 * suspend in ensureReady.
 */
package consent

import androidx.compose.runtime.Composable

/**
 * Shows the consent notice or preferences of the consent platform.
 */
interface ConsentCollector {
    fun showPreferences()

    @Composable
    fun ConsentCollectionDialog(onClose: () -> Unit)

    suspend fun ensureReady()
}
