/*
 * Builds a single Firebase event on the given AnalyticBuilder when invoked as a function, choosing
 * the event name from two layout flags and attaching the show title.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.analytics.AnalyticBuilder

// Sends the Firebase "favourite added" event, with the show title as parameter.
internal class TrackFavouriteAddUseCaseExecClosure3(
    private val isCompact: Boolean,
    private val isMini: Boolean,
    private val info: TrackFavouriteAddUseCase.TrackFavouriteAnalyticProperties,
) :
    Function1<AnalyticBuilder, Unit> {
    override fun invoke(tracker: AnalyticBuilder) {
        tracker.firebase {
            event {
                // Either flag being true gives the large name, and only both false gives the small
                // one; for example, isCompact=false with isMini=true yields rf_favorite_add_large.
                name(
                    when {
                        isCompact -> "rf_favorite_add_large"
                        isMini -> "rf_favorite_add_large"
                        else -> "rf_favorite_add_small"
                    },
                )
                param {
                    key("show_title")
                    value(info.showTitle)
                }
            }
        }
    }
}
