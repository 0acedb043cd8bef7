/*
 * Turns a UserProperty into one amplitude property: its key becomes the name and a when over the
 * subtypes picks the text value. Booleans go through TextFormatter or fixed labels, counts become
 * decimal strings, and strings pass through.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty
import com.talviren.domain.library.usecase.Step
import com.talviren.domain.analytic.formatter.TextFormatter

internal class SetUserPropertyValue(
    private val userProperty: UserProperty,
) : (PropertyBuilder) -> Unit {

    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name(userProperty.key)
        // Examples: 3 favourite shows gives "3"; a playback speed of 1.5 gives "x1.5"; an
        // unengaged user gives nouvel_utilisateur.
        propertyBuilder.value(
            value = when (userProperty) {
                is UserProperty.AccountState -> TextFormatter.convert(userProperty.isConnected)
                is UserProperty.FavoriteShowsCount -> userProperty.favoriteShowsCount.toString()
                is UserProperty.DownloadPodcastsCount -> userProperty.downloadedPodcastsCount.toString()
                is UserProperty.PlayerPlaybackSpeed -> "x${userProperty.playbackSpeed}"
                is UserProperty.NotificationsNewReleasesEnabledCount -> userProperty.notificationsNewReleasesEnabledCount.toString()
                is UserProperty.EnabledAlarmsCount -> userProperty.enabledAlarmsCount.toString()
                is UserProperty.AutoPlayState -> userProperty.state
                is UserProperty.FavoriteExpressionsCount -> userProperty.favoriteExpressionsCount.toString()
                is UserProperty.LocaleSelected -> userProperty.stationName
                is UserProperty.FavoriteTracksCount -> userProperty.favoriteTracksCount.toString()
                is UserProperty.InterfaceState -> if (userProperty.isConnectedToDHU) "voiture" else "smartphone"
                is UserProperty.UserType -> {
                    if (userProperty.isEngaged) {
                        "utilisateur_engage"
                    } else {
                        "nouvel_utilisateur"
                    }
                }
                is UserProperty.LibraryBehindAccountStep -> {
                    // This when is an expression with no else, so a new Step value fails to
                    // compile until it is mapped here.
                    when (userProperty.step) {
                        // Callers must not pass step One: it throws IllegalArgumentException here,
                        // after the name was already set on the builder.
                        Step.One -> throw IllegalArgumentException("No tracking for library behind account step one")
                        Step.Two -> "temps_2"
                        Step.Three -> "temps_3"
                    }
                }
            },
        )
    }
}
