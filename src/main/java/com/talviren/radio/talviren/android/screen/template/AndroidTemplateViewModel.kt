/*
 * Wraps a factory-built TemplateViewModel in an Android ViewModel, forwarding page, pause and
 * resource calls to it and re-exposing its state and snackbar streams, with scroll-to-top requests
 * passed through a separate shared flow.
 */
package com.talviren.radio.talviren.android.screen.template

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.talviren.domain.template.model.TemplatePage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AndroidTemplateViewModel @Inject constructor(
    templateViewModelFactory: TemplateViewModelFactory,
) : ViewModel() {

    /**
     * Built with viewModelScope, so work it launches there is cancelled when this ViewModel is
     * cleared.
     */
    private val templateViewModel: TemplateViewModel =
        templateViewModelFactory.create(viewModelScope)

    /**
     * With no replay or buffer, a request is dropped if nothing collects scrollEvents, and emit
     * suspends until every collector takes it.
     */
    private val scrollRequests = MutableSharedFlow<Boolean>()
    val scrollEvents: SharedFlow<Boolean> = scrollRequests

    val pageData = templateViewModel.uiState.asLiveData()
    val templateState = templateViewModel.uiState
    val snackEvent = templateViewModel.snackbar.asFlow()

    fun refresh() {
        templateViewModel.cancelStart()
    }

    /**
     * Pausing takes the same path as refresh.
     */
    fun setOnPauseCalled() = refresh()

    fun setCurrentPage(templatePage: TemplatePage) {
        templateViewModel.onResume(templatePage)
    }

    /**
     * Both names reach onResume.
     */
    fun loadCurrentPage(templatePage: TemplatePage) = setCurrentPage(templatePage)

    fun scrollToTop() {
        viewModelScope.launch {
            scrollRequests.emit(true)
        }
    }

    fun onPageClick(templatePage: TemplatePage) {
        templateViewModel.start(templatePage)
    }

    fun onResourcesChanged(resources: Resources) {
        templateViewModel.setResources(resources)
    }
}
