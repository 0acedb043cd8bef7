package com.talviren.radio.talviren.android.screen.template

import android.content.res.Resources
import androidx.lifecycle.ViewModel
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
     * Built on viewModelScope, so coroutines the wrapped model starts are cancelled when this
     * ViewModel is cleared.
     */
    private val templateViewModel: TemplateViewModel =
        templateViewModelFactory.create(viewModelScope)

    /**
     * No replay or buffer, so a scroll request made while nothing collects scrollEvents is
     * dropped, and emit suspends until every collector takes it.
     */
    private val scrollRequests = MutableSharedFlow<Boolean>()
    val scrollEvents: SharedFlow<Boolean> = scrollRequests

    val pageData = templateViewModel.pageData
    val templateState = templateViewModel.templateState

    fun refresh() {
        templateViewModel.refresh()
    }

    fun setCurrentPage(templatePage: TemplatePage) {
        templateViewModel.setCurrentPage(templatePage)
    }

    fun scrollToTop() {
        viewModelScope.launch {
            scrollRequests.emit(true)
        }
    }

    fun onPageClick(templatePage: TemplatePage) {
        templateViewModel.onPageClick(templatePage)
    }

    fun onResourcesChanged(resources: Resources) {
        templateViewModel.onResourcesChanged(resources)
    }
}
