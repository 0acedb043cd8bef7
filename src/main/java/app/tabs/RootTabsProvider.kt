/*
 * Loads the ordered root tab entries in a suspending call.
 */
package app.tabs

import app.layout4.RootTabConfigEntry

/**
 * Gives the root tabs the car shows, in order.
 */
interface RootTabsProvider {
    suspend fun loadItems(): List<RootTabConfigEntry>
}
