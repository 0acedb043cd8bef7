/*
 * Base AndroidViewModel that owns a coroutine scope on the main context. The scope is tied to a
 * Job that onCleared cancels, and an exception handler passes uncaught failures to the overridable
 * logError. trackEvent sends analytics on the IO context to one of two use cases, chosen by the
 * screen type.
 */
package app.state

import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import account2.AnalyticsScreen
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel

abstract class BaseViewModel2(
    application: Application,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    protected val contextProvider: ContextProvider,
) : AndroidViewModel(application) {
    private val job = Job()
    private val exceptionHandler = CoroutineExceptionHandler { _, exception -> logError(exception) }
    /**
     * Uses contextProvider, so a subclass or test can supply other dispatchers.
     */
    val scope = CoroutineScope(contextProvider.mainScope + job + exceptionHandler)

    abstract fun loadInitialData()

    protected fun trackEvent(track: AnalyticsScreen) {
        // Replaces only the dispatcher, so the job and exception handler still apply.
        scope.launch(contextProvider.ioScope) {
            when (track) {
                is AnalyticsScreen.PageScreen -> trackViewScreenUseCase.trackScreenView(track)
                is AnalyticsScreen.ValidationScreen -> trackEventUseCase.trackEvent(track)
            }
        }
    }

    open fun logError(e: Throwable?) {
        Log.e(javaClass.simpleName, "Error: ${e?.message}")
    }

    override fun onCleared() {
        // Cancels every coroutine started on scope, including pending tracking calls.
        job.cancel()
    }


}
