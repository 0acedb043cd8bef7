/*
 * Wraps a shared songs view model in an Android ViewModel, built on viewModelScope so it is bound
 * to this ViewModel's lifetime; it exposes that model's state and messages and schedules a
 * favorite sync on clear.
 */
package com.talviren.radio.talviren.android.screen.track

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.presentation.songs.SongsViewModel
import com.talviren.radio.talviren.android.work.SyncWorkScheduler
import javax.inject.Inject

class AndroidSongsViewModel @Inject constructor(
    songsViewModelFactory: SongsViewModelFactory,
    private val workManager: SyncWorkScheduler,
) : ViewModel() {
    private val songsViewModel: SongsViewModel = songsViewModelFactory.create(viewModelScope)

    val events = songsViewModel.state

    val songsState = songsViewModel.messages

    fun toggleFavorite(stationId: String) {
        // Only passes the station id to start on the shared view model.
        songsViewModel.start(stationId)
    }

    private fun requestFavoriteSync() {
        workManager.schedule(SyncContext.ON_FAVORITE_UPDATE)
    }

    override fun onCleared() {
        // Runs once, when the ViewModel is cleared.
        requestFavoriteSync()
        super.onCleared()
    }
}
