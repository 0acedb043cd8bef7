/*
 * Sends the new-releases screen view to three analytics backends in one AnalyticManager dispatch.
 * The AT Internet view carries tablet-dependent custom objects, while the Amplitude and Firebase
 * events are named after the chosen NewReleasesAnalytic case.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.tablet.repository.TabletRepository

class TrackNewReleasesScreenUseCase @Inject constructor(
  private val analyticManager: AnalyticManager,
  private val tabletRepository: TabletRepository,
) {

  /**
   * Analytic definition related to New Releases screen.
   */
  sealed class NewReleasesAnalytic(val name: String) {

    /**
     * ScreenView is a singleton object because it carries no data beyond the shared name.
     */
    object ScreenView : NewReleasesAnalytic("v:ecran_nouveaux_episodes")
  }

  /**
   * This method will send the analytics to AT Internet, Amplitude and Firebase.
   */
  operator fun invoke(newReleasesAnalytic: NewReleasesAnalytic) {
    analyticManager.dispatch(
      analytic {
        atinternet {
          addViewScreenCustomObjects(tabletRepository.isTablet())
          sendView {
            level2(1)
            // This fixed name omits the "v:" prefix of ScreenView's name, so the two must be kept
            // in step by hand.
            name("ecran_nouveaux_episodes")
          }
        }
        amplitude {
          sendEvent {
            eventName(newReleasesAnalytic.name)
          }
        }
        firebase {
          event {
            name(newReleasesAnalytic.name)
          }
        }
      },
    )
  }
}
