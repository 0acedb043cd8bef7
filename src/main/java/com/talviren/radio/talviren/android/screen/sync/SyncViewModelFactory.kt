/*
 * Assembles the sync view model from injected collaborators and feeds it the SyncEntry's first
 * event. SyncViewModelProviderFactory wraps this factory so that the Android view model provider
 * calls it only when it holds no view model for the screen yet.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.domain.sync.SyncRepository
import com.talviren.presentation.sync.SyncUiMapperFactory
import com.talviren.presentation.sync.SyncViewModel
import com.talviren.presentation.sync.eventhandler.SyncUserEventHandlerFactory
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import javax.inject.Inject
import mapper.SnackContentMapper

/** Builds the sync screen's view model and hands it the screen's first event. */
class SyncViewModelFactory @Inject internal constructor(
    private val stateMachine: SyncUiStateMachine,
    private val syncUserEventHandlerFactory: SyncUserEventHandlerFactory,
    private val syncUiMapperFactory: SyncUiMapperFactory,
    private val snackContentMapper: SnackContentMapper,
    private val syncRepository: SyncRepository,
) {
    /**
     * The first event is handled right after construction and before the instance is returned, so
     * no caller ever gets a view model that has not seen it.
     */
    internal fun create(entry: SyncEntry) = SyncViewModel(
        stateMachine,
        syncUserEventHandlerFactory,
        syncUiMapperFactory,
        snackContentMapper,
        syncRepository,
    ).also { it.handle(entry.firstEvent) }
}

/** Lets `by viewModels` build the sync screen's view model for [entry]. */
internal class SyncViewModelProviderFactory(
    private val syncViewModelFactory: SyncViewModelFactory,
    private val entry: SyncEntry,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: every call builds a sync view model, and the unchecked cast assumes
     * the caller asked for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = syncViewModelFactory.create(entry) as T
}
