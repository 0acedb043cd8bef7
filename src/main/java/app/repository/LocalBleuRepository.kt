/*
 * Offers the stored id both as a current snapshot and as a flow, plus a suspending save.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

/**
 * The locally chosen Bleu station id, null until one is saved.
 */
interface LocalBleuRepository {
    val currentValue: String?
    val getState: Flow<String?>

    suspend fun saveValue(value: String)
}
