/*
 * Turns a ScreenView into one analytic payload and dispatches it through AnalyticManager. Every
 * call sends an AT Internet view with the screen's name and three chapters, plus custom objects
 * built from the tablet flag. Only for a BroadcastScreen does the same payload also carry a Batch
 * "visited_show" event, labelled with the screen name and holding the favourite flag.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.analytic.model.ScreenView
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackViewScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {

    fun exec(viewScreen: ScreenView) {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    // isTablet() is queried on each exec call rather than stored, so every view
                    // uses the repository's current answer.
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2(1)
                        name = viewScreen.name
                        chapter1 = viewScreen.chapter1
                        chapter2 = viewScreen.chapter2
                        chapter3 = viewScreen.chapter3
                    }
                }

                // The is check smart-casts viewScreen, which is what makes isFavourite reachable.
                // Any other ScreenView sends the AT Internet view alone.
                if (viewScreen is ScreenView.BroadcastScreen) {
                    batch {
                        event {
                            name("visited_show")
                            label(viewScreen.name)
                            data {
                                key("is_favourite")
                                // The flag is passed as text, so a favourite show sends "true" and
                                // any other show sends "false".
                                value(viewScreen.isFavourite.toString())
                            }
                        }
                    }
                }
            },
        )
    }

    companion object
}
