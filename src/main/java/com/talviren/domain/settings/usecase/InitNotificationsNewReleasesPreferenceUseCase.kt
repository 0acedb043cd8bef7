package com.talviren.domain.settings.usecase

import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.show.ShowRepository
import javax.inject.Inject

/**
 * UseCase to initialize the default preference for new releases notifications, unless it is
 * already set. This preference will be turned on by default if:
 * - the default flag is enabled
 * - user has at most 5 favourite shows.
 *
 * Otherwise the preference is reported as disabled.
 */
class InitNotificationsNewReleasesPreferenceUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val showRepository: ShowRepository,
    private val analyticManager: AnalyticManager,
) {

    private fun addNewReleasesBatchAttribute(enabled: Boolean) {
        analyticManager.dispatch(
            analytic {
                batch {
                    booleanAttribute {
                        name = "is_notif_new_episodes_optin"
                        value = enabled
                    }
                }
            }
        )
    }

    private fun addFavouriteShowIdsBatchTags(shows: List<String>) {
        analyticManager.dispatch(
            analytic {
                batch {
                    // This adds one tag per show id, all under the same name; an empty list adds
                    // none.
                    shows.map {
                        addTag {
                            name = "notif_new_episodes_show_ids"
                            value = it
                        }
                    }
                }
            }
        )
    }

    suspend operator fun invoke() {
        // This runs only while no setting is stored, so an existing user choice is never
        // overwritten.
        if (preferencesRepository.hasNewReleasesNotificationsSetting()) return

        val favouriteShows = showRepository.fetchFavoriteIds()
        // Fewer than 6 means at most 5, and an empty favourites list also qualifies.
        if (favouriteShows.size < 6 && preferencesRepository.isDefaultFlagEnabled()) {
            // Toggling rather than setting relies on the early return above, which limits this to
            // a first, unset state.
            preferencesRepository.toggleNewReleasesNotifications()
            showRepository.subscribeToNewReleases(favouriteShows)
            addNewReleasesBatchAttribute(true)
            addFavouriteShowIdsBatchTags(favouriteShows)
        } else {
            addNewReleasesBatchAttribute(false)
            showRepository.unsubscribeFromNewReleases()
        }
    }
}
