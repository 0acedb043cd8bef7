/*
 * Tracks one onboarding step by dispatching a single payload that reaches Amplitude, AT Internet
 * and Firebase together, with the step's values taken from the nested enum. Amplitude and Firebase
 * both get the enum's screenName as their event name. AT Internet gets a fixed page name with the
 * step as its chapter.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.tablet.repository.TabletRepository
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject

class TrackOnboardingUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {
    operator fun invoke(onboardingAnalytic: OnboardingAnalytic) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name = onboardingAnalytic.screenName
                    }
                }
                atinternet {
                    // The tablet flag is queried on every invocation, so each view hit reflects
                    // the repository's current answer.
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        // The page name is the same for every step and only chapter1 varies, so AT
                        // Internet tells the steps apart by chapter.
                        name("page_onboarding")
                        level2(1)
                        chapter1(onboardingAnalytic.step)
                    }
                }
                firebase {
                    event {
                        name = onboardingAnalytic.screenName
                    }
                }
            },
        )
    }

    /**
     * Each entry pairs the Amplitude/Firebase event name with the AT Internet chapter. For
     * example, Notifications sends "activez_les_notifications" as chapter1, and a new step needs
     * only a new entry here.
     */
    enum class OnboardingAnalytic(val screenName: String, val step: String) {
        Catalog(screenName = "v:ecran_onboarding_1", step = "etape_1"),
        Notifications(screenName = "v:ecran_onboarding_notifications", step = "activez_les_notifications"),
    }
}
