package com.talviren.radio.talviren.android.application.session

import androidx.car.app.connection.CarConnection
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import com.talviren.domain.utils.extension.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Monitors the Android automotive session state.
 */
class AutoSessionMonitor(
    carConnection: CarConnection,
    processScope: CoroutineScope
) {
    // Connection type 2 means the app is projected to a car.
    private val connectionState = carConnection.type.map { type -> type == 2 }

    /**
     * connectionState.value is null until the mapped LiveData holds a value, so orFalse treats
     * that case as not projected.
     */
    val autoSessionState: StateFlow<Boolean> = connectionState
        .asFlow()
        .stateIn(processScope, SharingStarted.Eagerly, connectionState.value.orFalse())
}
