/*
 * Decides inside coroutines started with launch whether the launch screen should show the rating
 * dialog or Batch messages, then fires an empty event on the main dispatcher for the activity to
 * act on. The rating event needs the rating domain check to pass and the solicitation use case to
 * return false. The Batch event depends only on the navigation target.
 */
package com.talviren.radio.talviren.android.screen.launch

import com.talviren.echoes.core.domain.rating.RatingDomain
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import javax.inject.Inject
import kotlinx.coroutines.withContext
import solicitation.HasBeenSolicitedUseCase

class LaunchRulesViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any?, LaunchRulesViewModel.RatingConditions>(provider) {

    val ratingEvent = MutableLiveEmptyEvent()
    val batchEvent = MutableLiveEmptyEvent()

    /**
     * Throws ClassCastException if the provider's value is anything but RatingConditions.
     */
    private fun ratingConditions() = dependencies

    fun showRating() {
        launch {
            if (ratingConditions().shouldShowRating.shouldShowRating()) {
                // This runs only after shouldShowRating passes, so the use case is skipped when
                // the rating is not due.
                if (!ratingConditions().hasBeenSolicitedUseCase.execute()) {
                    withContext(coroutineDispatcherProvider.main) {
                        ratingEvent.fire()
                    }
                }
            }
        }
    }

    fun showBatch(mainNavigationTarget: To?) {
        launch {
            withContext(coroutineDispatcherProvider.main) {
                // do not handle ConceptScreen cases
                if (mainNavigationTarget !is To.ToFragment.ConceptScreen) {
                    batchEvent.fire()
                }
            }
        }
    }

    /**
     * Holds the two checks that showRating combines.
     */
    class RatingConditions @Inject constructor(
        val shouldShowRating: RatingDomain,
        val hasBeenSolicitedUseCase: HasBeenSolicitedUseCase
    )
}
