/*
 * Suspend function object that records a show-screen analytics event for the captured Show through
 * the view model's trackShowScreenUseCase.
 */
package com.talviren.radio.talviren.android.screen.show

import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase
import kotlinx.coroutines.CoroutineScope
import xe.Show

internal class ShowViewModelOnceTrackerClosure1x1x1(
    private val model: ShowViewModel,
    private val show: Show
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The show's station id, title, web URL, image URL and category fill the event arguments.
        model.interactors.trackShowScreenUseCase().execute(
            TrackShowScreenUseCase.Params.Screen.Args(
                stationId = show.station.id,
                showName = show.title,
                url = show.webUrl,
                imageUrl = show.imageUrl,
                category = show.category
            )
        )
    }

}
