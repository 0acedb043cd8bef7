/*
 * Models the rows of the new-release notification settings list as a sealed hierarchy with one
 * Type per subclass, and maps the use case result into those rows. The Mapper always puts the main
 * preference row first. A header and one row per show follow it only when notifications are
 * activated and there is at least one show.
 */
package com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases.data.dto

import com.talviren.domain.settings.usecase.GetNotificationsNewReleasesShowsUseCase
import javax.inject.Inject
import javax.inject.Singleton
import model.Show

internal sealed class NewReleaseItemDto(val type: Type) {

    enum class Type {
        MAIN_PREFERENCE,
        HEADER,
        SHOW,
        LOADER,
    }

    data class MainPreference(val isActivated: Boolean) : NewReleaseItemDto(Type.MAIN_PREFERENCE)

    object Header : NewReleaseItemDto(Type.HEADER)

    data class NewReleaseShowScreenDto(
        val id: String,
        val title: String,
        val artUri: String?,
        val artFallbackUrl: String?,
        val isNewReleaseNotificationEnabled: Boolean,
    ) : NewReleaseItemDto(Type.SHOW)

    object Loader : NewReleaseItemDto(Type.LOADER)

    @Singleton
    class Mapper @Inject constructor() {

        private fun toShowDto(dto: Show) = NewReleaseShowScreenDto(
            id = dto.id,
            title = dto.title.trim().toString(),
            artUri = dto.artUri,
            artFallbackUrl = dto.parent.artwork.fallbackUrl,
            isNewReleaseNotificationEnabled = dto.isNewReleaseNotificationEnabled,
        )

        /**
         * For example, activated with two shows gives four rows: MainPreference(true), Header, and
         * two show rows. Deactivated with three shows gives only MainPreference(false).
         */
        fun map(result: GetNotificationsNewReleasesShowsUseCase.Result): List<NewReleaseItemDto> {
            val list = mutableListOf<NewReleaseItemDto>()
            val isActivated = result.isActivated
            list.add(MainPreference(isActivated))
            // Shows are only listed when notifications are activated
            if (isActivated && result.shows.isNotEmpty()) {
                list.add(Header)
                result.shows.map { dto -> list.add(toShowDto(dto)) }
            }
            // toList() returns a new read-only list, so callers cannot add to the builder list.
            return list.toList()
        }
    }
}
