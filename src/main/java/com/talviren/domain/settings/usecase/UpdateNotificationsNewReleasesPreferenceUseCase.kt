/*
 * Keeps the new-releases notification opt-in and per-show notification tags in line across stored
 * preferences, the show store and the Batch and Amplitude analytics. A preference change flips the
 * stored flag, reports it to both services and, on opt-out, clears stored shows and the Batch tag
 * collection. A show action adds or removes that show's Batch tag to match its favourite state.
 */
package com.talviren.domain.settings.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.utils.BatchUtils
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.analytic.formatter.TextFormatter
import com.talviren.domain.show.ShowRepository
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.batch.dsl.batch
import javax.inject.Inject

/**
 * This use case is used to reset or add/remove tags from batch,
 * when notifications preference is changed and when user follows or un-follows a show.
 * */
class UpdateNotificationsNewReleasesPreferenceUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val showRepository: ShowRepository,
    private val analyticManager: AnalyticManager
) {

    fun execute(param: Action) {
        when (param) {
            is Action.PreferenceChanged -> {
                // The repository both flips and returns the flag, so newValue is the state after
                // the toggle, such as false right after an opt-out.
                val newValue = preferencesRepository.toggleNewReleasesNotifications()
                addBatchNewReleasesAttribute(newValue)
                addAmplitudeNewReleasesUserProperty(newValue)

                // Only opting out clears data; opting back in leaves the show store and tag
                // collection untouched.
                if (newValue.not()) {
                    showRepository.clearShows()
                    clearBatchCollection()
                }
            }

            is Action.Show -> {
                // The tag follows the favourite state stored when this runs, so a follow or
                // unfollow must be saved before Action.Show is sent.
                when (showRepository.isFavourite(param.showId)) {
                    // with(BatchUtils) brings the addBatchTag and removeBatchTag extensions into
                    // scope for analyticManager.
                    true -> with(BatchUtils) { analyticManager.addBatchTag(param.showId) }
                    false -> with(BatchUtils) { analyticManager.removeBatchTag(param.showId) }
                }
            }
        }
    }

    private fun clearBatchCollection() {
        analyticManager.dispatch(
            analytic {
                batch {
                    clearTagCollection {
                        collection = "notif_new_episodes_show_ids"
                    }
                }
            }
        )
    }

    private fun addBatchNewReleasesAttribute(value: Boolean) {
        analyticManager.dispatch(
            analytic {
                batch {
                    booleanAttribute {
                        name = "is_notif_new_episodes_optin"
                        this.value = value
                    }
                }
            }
        )
    }

    private fun addAmplitudeNewReleasesUserProperty(value: Boolean) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    setUserProperty {
                        key = "push_notification_nouveaux_episodes_optin"
                        // Amplitude gets the flag through TextFormatter.convert, while Batch gets
                        // the raw Boolean.
                        this.value = TextFormatter.convert(value)
                    }
                }
            }
        )
    }

    /**
     * PreferenceChanged carries no value because the new state comes from toggling the stored
     * flag.
     */
    sealed class Action {
        object PreferenceChanged : Action()
        data class Show(val showId: String) : Action()
    }
}
