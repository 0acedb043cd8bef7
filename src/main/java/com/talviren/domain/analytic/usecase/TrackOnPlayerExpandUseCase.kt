/*
 * Reports that the player was expanded by building one analytic payload that holds an AT Internet
 * view hit and a Firebase event. It then hands that payload to AnalyticManager in a single
 * dispatch call.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.tablet.repository.TabletRepository
import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.util.ErrorLogger
import com.talviren.domain.analytic.model.PageType
import javax.inject.Inject

class TrackOnPlayerExpandUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {
    operator fun invoke(playerExpandViewScreen: PageType.PlayerExpandViewScreen) {
        // The use case name is logged before the payload is built, so the entry is written even if
        // building or dispatching fails later.
        ErrorLogger.log("TrackOnPlayerExpandUseCase")
        analyticManager.dispatch(
            analytic {
                atinternet {
                    // The tablet flag is read from the repository on each call, not cached, so the
                    // custom objects match whatever it returns at that moment.
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2(1)
                        // Chapter, name and tag all come from the passed screen model, so this one
                        // use case serves any PlayerExpandViewScreen.
                        chapter1(playerExpandViewScreen.chapter)
                        name(playerExpandViewScreen.pageName)
                        tag(playerExpandViewScreen.pageTag)
                    }
                }
                firebase {
                    event {
                        // The Firebase event name is fixed and ignores the screen model.
                        name = "rf_player_expand"
                    }
                }
            },
        )
    }
}
