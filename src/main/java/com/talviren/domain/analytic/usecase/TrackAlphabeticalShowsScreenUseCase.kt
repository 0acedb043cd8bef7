/*
 * Builds one analytics payload for each view of the A-Z shows screen and hands it to the manager
 * in a single dispatch. The payload holds an AT Internet screen view and an Amplitude event, both
 * keyed on the brand's tracking name. Only the Amplitude event carries which tab was shown.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.brand.model.BrandEntity
import javax.inject.Inject
import com.talviren.domain.tablet.repository.TabletRepository

class TrackAlphabeticalShowsScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {

    /**
     * A tab of the A-Z shows screen; [tabId] is the value sent as the tracked tab.
     */
    sealed class TabEvent(open val brandEntity: BrandEntity, val tabId: String) {

        data class TabAllPodcastsViewEvent(override val brandEntity: BrandEntity) :
            TabEvent(brandEntity, "tous_les_podcasts")

        data class TabCurrentYearViewEvent(override val brandEntity: BrandEntity) :
            TabEvent(brandEntity, "cette_annee")
    }

    /**
     * The tablet flag is read from the repository on every call, so it reflects the device state
     * when the event is sent rather than when this use case was built.
     */
    operator fun invoke(alphabeticalShowsAnalytic: TabEvent) {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    addViewScreenCustomObjects(
                        tabletRepository.isTablet(),
                    )
                    // Level, chapter and name here do not depend on the tab, so both tabs of one
                    // brand produce the same AT Internet view. Only the onglet_az property below
                    // tells them apart.
                    sendView {
                        level2 = 1
                        name = alphabeticalShowsAnalytic.brandEntity.trackingName
                        chapter1 = "page_a_z"
                    }
                }
                amplitude {
                    sendEvent {
                        name = "v:ecran_AZ"
                        addProperty {
                            key = "chaine"
                            value = alphabeticalShowsAnalytic.brandEntity.trackingName
                        }
                        addProperty {
                            key = "onglet_az"
                            value = alphabeticalShowsAnalytic.tabId
                        }
                    }
                }
            },
        )
    }
}
