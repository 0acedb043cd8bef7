/*
 * Exposes connectivity as a StateFlow. It reads true until monitoring has started and the source
 * has emitted, and after that it follows each emission.
 */
package x5

import android.content.Context
import app.content.ConnectivityStatusSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The current connectivity as a state, fed from the system's network callbacks once monitoring
 * has started.
 */
class ConnectivityStatus(context: Context) {
    private val source = ConnectivityStatusSource(context)
    /**
     * Starts as connected, so observers read true before the first real value arrives.
     */
    private val state = MutableStateFlow(true)
    val connectedState: StateFlow<Boolean> = state
    private var started = false

    fun startMonitoring() {
        // The flag turns repeated calls into no-ops, so only one collector is ever launched.
        if (started) return
        started = true
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            source.connectivityStatusFlow().collect { state.value = it }
        }
    }
}
