/*
 * Wraps a platform-neutral expression details view model inside an Android ViewModel, exposes its
 * state and message flows, and forwards load requests to it.
 */
package com.talviren.radio.talviren.android.screen.expressiondetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talviren.domain.player.playlist.Playlist
import com.talviren.presentation.expressiondetails.ExpressionDetailsViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodelfactory.ExpressionDetailsViewModelFactory

@HiltViewModel
class AndroidExpressionDetailsViewModel @Inject constructor(
    expressionDetailsViewModelFactory: ExpressionDetailsViewModelFactory,
) : ViewModel() {

    /**
     * The inner view model is created with viewModelScope, so any work it launches is cancelled
     * when this ViewModel is cleared.
     */
    private val expressionDetailsViewModel = expressionDetailsViewModelFactory.create(viewModelScope)

    val state = expressionDetailsViewModel.state

    val messages = expressionDetailsViewModel.stateFlow

    fun loadExpression(diffusionId: String?, stationId: String?, isLive: Boolean, playlist: Playlist?) {
        expressionDetailsViewModel.start(stationId, diffusionId, isLive, playlist)
    }
}
