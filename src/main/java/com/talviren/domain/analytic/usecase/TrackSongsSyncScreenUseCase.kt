/*
 * Sends one Amplitude event per call, named after the outcome of the song sync screen. The sealed
 * class maps each outcome to its event name. The NotTracked case is dropped before anything is
 * built, so only the four other outcomes reach dispatch.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.utils.extension.empty
import javax.inject.Inject

class TrackSongsSyncScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {

    operator fun invoke(songsSyncAnalytics: SongsSyncAnalytics) {
        // Returning here keeps NotTracked, whose name comes from String.empty(), from ever being
        // dispatched.
        if (songsSyncAnalytics is SongsSyncAnalytics.SongsSyncScreenNotTracked) return

        analyticManager.dispatch(analytic {
            amplitude {
                sendEvent {
                    // The event name is taken directly from the sealed subclass, so adding an
                    // outcome only needs a new object below.
                    name(songsSyncAnalytics.name)
                }
            }
        })
    }

    /**
     * Each object fixes its event name through the constructor, so invoke never branches on the
     * subtype beyond the NotTracked check.
     */
    sealed class SongsSyncAnalytics(val name: String) {
        data object SongsSyncScreenSuccess : SongsSyncAnalytics("v:ecran_synchro_des_titres_succes")
        data object SongsSyncScreenConnection : SongsSyncAnalytics("v:ecran_synchro_des_titres_connexion")
        data object SongsSyncScreenDesynchronization :
            SongsSyncAnalytics("v:ecran_synchro_des_titres_deconnexion")

        data object SongsSyncScreenFailed : SongsSyncAnalytics("v:ecran_synchro_des_titres_echec")
        data object SongsSyncScreenNotTracked : SongsSyncAnalytics(String.empty())
    }
}
