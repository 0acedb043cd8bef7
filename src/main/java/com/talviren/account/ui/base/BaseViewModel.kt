/*
 * Gives the account ViewModels a coroutine scope and analytics tracking. Every coroutine launched
 * in viewModelScope is a child of viewModelJob, which onCleared cancels. Uncaught exceptions from
 * them pass through fetchErrorHandler to onFetchError, which subclasses extend.
 */
package com.talviren.account.ui.base

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.model.RfAccountTracking

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal abstract class BaseViewModel(
    application: Application,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    protected val contextProvider: CoroutineContextProvider
) : AndroidViewModel(application) {

    private val viewModelJob = Job()

    /**
     * Registered under the CoroutineExceptionHandler key, so the scope uses it for uncaught
     * exceptions from its coroutines.
     */
    private val fetchErrorHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onFetchError(exception)
        }
    }

    /**
     * Launches default to the main context, are cancelled along with the ViewModel and report
     * failures to onFetchError.
     */
    val viewModelScope = CoroutineScope(contextProvider.main + viewModelJob + fetchErrorHandler)

    abstract fun trackViewScreen()

    protected fun launchTrack(track: RfAccountTracking) {
        // Tracking runs on the default context and picks the use case that matches the tracking
        // kind.
        viewModelScope.launch(contextProvider.default) {
            when (track) {
                is RfAccountTracking.ViewScreen -> trackViewScreenUseCase.execute(track)
                is RfAccountTracking.Event -> trackEventUseCase.execute(track)
            }
        }
    }

    override fun onCleared() {
        // Cancels every coroutine started in viewModelScope, including pending tracking calls.
        viewModelJob.cancel()
    }

    open fun onFetchError(e: Throwable?) {
        // The exception may be null, and the log then reads "Error: null".
        Log.e(javaClass.simpleName, "Error: ${e?.message}")
    }
}
