/*
 * Reports that the resume-reading screen was shown by building one analytic payload and passing it
 * to AnalyticManager.dispatch. The payload holds an AT Internet screen view, decorated with custom
 * objects built from the tablet flag, and an Amplitude event. Its name comes from the
 * StartedDiffusionsAnalytic subtype passed to exec.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackStartedDiffusionsScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {

    /**
     * Both trackers are declared inside a single analytic block, so one dispatch call carries the
     * AT Internet view and the Amplitude event together.
     */
    fun exec(startedDiffusionsAnalytic: StartedDiffusionsAnalytic) {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2 = 1
                        // The view name and level2 are fixed, so only the Amplitude event name
                        // below changes with the argument.
                        name = "ecran_reprendre_la_lecture"
                    }
                }
                amplitude {
                    sendEvent {
                        name = startedDiffusionsAnalytic.type
                    }
                }
            },
        )
    }

    /**
     * Each subtype fixes the string that becomes the Amplitude event name, and ResumeScreen is the
     * only subtype.
     */
    sealed class StartedDiffusionsAnalytic(val type: String) {
        object ResumeScreen : StartedDiffusionsAnalytic("v:ecran_reprendre_lecture")
    }

    companion object
}
