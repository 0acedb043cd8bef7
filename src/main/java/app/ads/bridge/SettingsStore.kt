/*
 * Returns Dispatchers.Main on every call; a caller that needs another thread must switch itself.
 */
package app.ads.bridge

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the renderer drives the Media3 player on: the player is used from the main
 * thread, its application looper.
 */
class SettingsStore {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main
}
