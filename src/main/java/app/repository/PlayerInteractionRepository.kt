/*
 * Streams MediaAction values for collectors to act on.
 */
package app.repository

import app.builder.MediaAction
import kotlinx.coroutines.flow.Flow

interface PlayerInteractionRepository {
    fun observeInteractions(): Flow<MediaAction>
}
