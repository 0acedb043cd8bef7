/*
 * Builds one analytics payload for the locale-select screen and passes it to AnalyticManager in a
 * single dispatch call. The payload holds an Amplitude event, an AT Internet screen view and a
 * Firebase event. The chosen LocaleSelectAnalytic's name names both events, and the tablet flag is
 * read from TabletRepository on each call.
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

/**
 * Track that the user is on the Locale select screen.
 */
class TrackLocaleSelectScreenUseCase @Inject constructor(
  private val analyticManager: AnalyticManager,
  private val tabletRepository: TabletRepository,
) {

  /**
   * Analytic definition related to Locale select screen.
   */
  sealed class LocaleSelectAnalytic(val name: String) {

    data class ScreenView(
      val trackingName: String,
    ) : LocaleSelectAnalytic("v:ecran_choix_locale")
  }

  /**
   * This method will send the analytics to AT Internet, Amplitude and Firebase.
   */
  operator fun invoke(localeSelectAnalytic: LocaleSelectAnalytic) {
    analyticManager.dispatch(
      analytic {
        amplitude {
          sendEvent {
            eventName(localeSelectAnalytic.name)
            // The check is needed because only ScreenView has trackingName; as ScreenView is the
            // sole case, the "chaine" property is currently sent every time.
            if (localeSelectAnalytic is LocaleSelectAnalytic.ScreenView) {
              addProperty {
                key("chaine")
                value(localeSelectAnalytic.trackingName)
              }
            }
          }
        }
        atinternet {
          addViewScreenCustomObjects(tabletRepository.isTablet())
          sendView {
            level2(1)
            // Unlike the event name, this fixed name has no "v:" prefix, so renaming the screen
            // means editing both.
            name("ecran_choix_locale")
          }
        }
        firebase {
          event {
            name(localeSelectAnalytic.name)
          }
        }
      },
    )
  }
}
