/*
 * Sends an AT Internet screen-view event for an onboarding step through the injected
 * AnalyticManager. The event is tagged with the device's tablet flag, a fixed site level and the
 * onboarding chapter.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.tablet.repository.TabletRepository
import com.talviren.analytics.atinternet.dsl.atinternet
import javax.inject.Inject

class TrackOnboardingScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository
) {
    fun trackOnboardingStep(onboardingAnalytic: OnboardingStep) {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    // The tablet flag comes from TabletRepository and is attached as view-screen
                    // custom objects, next to the view itself.
                    addViewScreenCustomObjects(tabletRepository.isTablet())

                    sendView {
                        level2(STEP_1_SITE_ID)
                        name(onboardingAnalytic.stepName)
                        chapter1("page_onboarding")
                    }
                }
            }
        )
    }

    /**
     * Each step object fixes the screen name that is sent; for example, OnboardingStep1 sends
     * etape_1.
     */
    sealed class OnboardingStep(val stepName: String) {
        object OnboardingStep1 : OnboardingStep("etape_1")
        object OnboardingStep2 : OnboardingStep("etape_2")
    }

    companion object {
        private const val STEP_1_SITE_ID = 1
    }
}
