/*
 * Forwards every auto-session state emitted by AutoSessionMonitor to the user-properties tracker.
 */
package com.talviren.radio.talviren.android.application.initializers

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase
import com.talviren.radio.talviren.android.application.session.AutoSessionMonitor
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AmplitudeInitializer @Inject constructor(
    private val autoSessionMonitor: AutoSessionMonitor,
    private val trackUserPropertiesUseCase: TrackUserPropertiesUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
) {
    /**
     * Collection runs on the default dispatcher in the caller's scope. It lasts until that scope
     * or the returned Job is cancelled.
     */
    fun registerAutoSession(processLifecycleScope: CoroutineScope): Job {
        return processLifecycleScope.launch(dispatchers.default) {
            autoSessionMonitor.autoSessionState.collect { isAutoSession ->
                trackUserPropertiesUseCase.trackInterfaceState(isAutoSession)
            }
        }
    }
}
