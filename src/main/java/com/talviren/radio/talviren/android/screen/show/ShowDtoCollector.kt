/*
 * Routes nullable Show values from a flow: a null fires the view model's noShowEvent, while a
 * present show goes to both the LiveData scope and showLiveData.
 */
package com.talviren.radio.talviren.android.screen.show

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import xe.Show

class ShowDtoCollector(
    private val scope: LiveDataScope<Show>,
    private val model: ShowViewModel
) : FlowCollector<Show?> {

    override suspend fun emit(value: Show?) {
        if (value == null) {
            model.noShowEvent.fire()
        } else {
            // The suspending emit finishes before postValue runs, so the scope sees the show
            // first.
            scope.emit(value)
            model.showLiveData.postValue(value)
        }
    }

}
