/*
 * Builds the typed rows of the new-release notification settings list from a use-case result. The
 * mapper always emits the main toggle row first, then a header and one row per favorite show,
 * keeping the result's order; every subclass fixes its own Type through the sealed constructor.
 */
package com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases.model

import image.ImageUrlProvider
import com.talviren.domain.settings.usecase.GetNotificationsNewReleasesShowsUseCase
import xe.Show as ShowEntity
import javax.inject.Inject

sealed class NewReleaseItemUiModel(val type: Type) {

    enum class Type {
        MAIN_PREFERENCE, HEADER, SHOW, LOADER
    }

    class NewReleaseItemMapper @Inject constructor(
        private val imageUrlProvider: ImageUrlProvider,
    ) {
        // The header and the shows are only listed when the main toggle is on and there are shows.
        fun toItems(result: GetNotificationsNewReleasesShowsUseCase.NotificationsNewReleasesResult): List<NewReleaseItemUiModel> {
            return buildList {
                val isMainPreferenceEnabled = result.isMainToggleActivated
                add(MainPreference(isMainPreferenceEnabled))
                // Example: toggle on with two shows gives MainPreference(true), HeaderItem and two
                // NewReleaseShow rows, four in all; toggle off gives the single
                // MainPreference(false) row.
                if (isMainPreferenceEnabled && result.favoriteShows.isNotEmpty()) {
                    add(HeaderItem)
                    // map is used only for its add side effect; its returned list is discarded.
                    result.favoriteShows.map { add(toShowItem(it)) }
                }
            }
        }

        private fun toShowItem(showEntity: ShowEntity) =
            NewReleaseShow(
                id = showEntity.id,
                title = showEntity.title.trim(),
                artUri = imageUrlProvider.getImageUrl(
                    showEntity.artUri,
                    showEntity.station.brand,
                ),
                artFallbackUrl = showEntity.station.brand.showFallbackUrl,
                isNewReleaseNotificationEnabled = showEntity.isNotificationEnabled,
            )
    }

    object HeaderItem : NewReleaseItemUiModel(Type.HEADER)

    /**
     * toItems never produces this row.
     */
    object LoaderItem : NewReleaseItemUiModel(Type.LOADER)

    data class MainPreference(val isActivated: Boolean) :
        NewReleaseItemUiModel(Type.MAIN_PREFERENCE)

    data class NewReleaseShow(
        val id: String,
        val title: String,
        val artUri: String?,
        val artFallbackUrl: String?,
        val isNewReleaseNotificationEnabled: Boolean,
    ) : NewReleaseItemUiModel(Type.SHOW)
}
