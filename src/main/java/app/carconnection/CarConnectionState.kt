/*
 * Mirrors the car connection type as a StateFlow so the latest value can be read synchronously.
 */
package app.carconnection

import androidx.car.app.connection.CarConnection
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class CarConnectionState(
    carConnection: CarConnection,
    scope: CoroutineScope,
) {
    /**
     * Eagerly starts collecting right away, so value follows the LiveData for as long as scope is
     * active.
     */
    private val stateFlow = carConnection.type.asFlow()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = carConnection.type.value ?: false,
        )

    /**
     * Returns true only when the latest type is 1 or 2.
     */
    fun isConnected(): Boolean {
        val status = stateFlow.value
        return status == 2 || status == 1
    }
}
