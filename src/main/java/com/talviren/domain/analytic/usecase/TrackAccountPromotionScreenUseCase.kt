/*
 * Dispatches one Amplitude event when the account promotion screen is shown, tagged with the
 * source that led the user there. The sealed source type fixes the possible values of that
 * property.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import java.io.Serializable
import javax.inject.Inject

class TrackAccountPromotionScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    /**
     * Each call sends one event, with no deduplication of repeated calls for the same source.
     */
    operator fun invoke(promoteAccountTrackingSource: PromoteAccountTrackingSource) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name = "v:ecran_compte_promotion"
                        addProperty {
                            name = SOURCE
                            value = promoteAccountTrackingSource.trackingName
                        }
                    }
                }
            }
        )
    }

    /**
     * Being sealed, the source is one of the seven objects below, and its trackingName is the
     * value sent as the source property. Serializable lets it be stored wherever Java
     * serialization is required.
     */
    sealed class PromoteAccountTrackingSource(val trackingName: String) : Serializable {
        object ScreenFavoriteSongs : PromoteAccountTrackingSource("ecran_titre_favoris")

        object ScreenBookmark : PromoteAccountTrackingSource("ecran_bookmark")

        object SongsSync : PromoteAccountTrackingSource("synchro_titres")

        object Favorite : PromoteAccountTrackingSource("ajout_favoris")

        object Bookmark : PromoteAccountTrackingSource("ajout_bookmark")

        object Download : PromoteAccountTrackingSource("ajout_telechargement")

        object Onboarding : PromoteAccountTrackingSource("onboarding")
    }

    private companion object {
        const val SOURCE = "source"
    }
}
