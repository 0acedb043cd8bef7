/*
 * Exposes the new-releases notification setting as a flow. The remote config flag is read once,
 * when invoke runs. If the flag is on, the stored main-toggle flow and the new-releases show count
 * flow are combined, and an Available result is emitted whenever either one changes. If the flag
 * is off, a single Unavailable is emitted and neither repository is observed.
 */
package com.talviren.domain.settings.usecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import com.talviren.domain.show.ShowRepository

class GetNotificationsNewReleasesPreferenceUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val showRepository: ShowRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) {

    operator fun invoke(): Flow<NewReleasesPreferenceResult> {
        return if (remoteConfigRepository.isNewReleasesNotificationsEnabled()) {
            // combine emits only after both sources have produced a value. For example, toggle
            // true and count 3 give Available(true, 3).
            combine(
                preferencesRepository.getNewReleasesNotificationsActivatedAsFlow(),
                showRepository.getNewReleasesShowsCount(),
            ) { isMainToggleActivated, showsCount ->
                NewReleasesPreferenceResult.Available(
                    isMainToggleActivated = isMainToggleActivated,
                    showsCount = showsCount,
                )
            }
        } else {
            flowOf(NewReleasesPreferenceResult.Unavailable)
        }
    }

    sealed class NewReleasesPreferenceResult {
        data class Available(
            val isMainToggleActivated: Boolean,
            val showsCount: Int,
        ) : NewReleasesPreferenceResult()

        object Unavailable : NewReleasesPreferenceResult()
    }
}
