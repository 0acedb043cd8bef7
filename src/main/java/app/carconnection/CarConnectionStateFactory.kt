/*
 * Builds a CarConnectionState from a Context, and its state collects in the caller's scope until
 * that scope ends.
 */
package app.carconnection

import android.content.Context
import androidx.car.app.connection.CarConnection
import kotlinx.coroutines.CoroutineScope

object CarConnectionStateFactory {

    fun create(
        context: Context,
        scope: CoroutineScope,
    ): CarConnectionState = CarConnectionState(
        carConnection = createCarConnection(context),
        scope = scope,
    )

    /**
     * Each create call gets a new CarConnection, so instances are never shared.
     */
    private fun createCarConnection(context: Context): CarConnection = CarConnection(context)
}
