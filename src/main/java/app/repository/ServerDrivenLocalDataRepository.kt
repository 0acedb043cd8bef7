/*
 * Adds a suspending save to the read-only key lookup, so one object both writes and reads values.
 */
package app.repository

import app.builder.LocalData

/**
 * Local data the server asks the app to keep (LocalDataUpdater saves it, layout requests read it
 * back by key through ContextBuilder.addServerDrivenData).
 */
interface ServerDrivenLocalDataRepository : ServerDrivenDataRepository {
    suspend fun save(localData: LocalData)
}
