/*
 * Turns one favourite update for a show into an UpdateFavouriteShowCallEvent and passes it to the
 * inherited post. exec returns nothing and does no work beyond building the event.
 */
package com.talviren.echoes.core.domain.library.usecase

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.library.FavouriteShowDomain
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowCallEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class UpdateFavouriteShowUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {

    @Inject
    lateinit var favouriteShowDomain: FavouriteShowDomain

    /**
     * All six arguments are copied into the event by name. showTheme, showArtId and refStation may
     * be null, and isFavourite is passed through as given.
     */
    fun exec(
        showId: String,
        showTitle: String,
        showTheme: String?,
        showArtId: String?,
        refStation: RefStation?,
        isFavourite: Boolean
    ) {
        post(
            UpdateFavouriteShowCallEvent(
                showId = showId,
                showTitle = showTitle,
                showTheme = showTheme,
                showArtId = showArtId,
                refStation = refStation,
                isFavourite = isFavourite
            )
        )
    }
}
