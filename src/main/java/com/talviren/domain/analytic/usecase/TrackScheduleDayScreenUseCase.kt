/*
 * Builds one AT Internet screen-view event from a PageType and hands it to
 * AnalyticManager.dispatch. Inside the analytic and atinternet builders, invoke first attaches two
 * device custom objects through addCustomObjects. It then fills the view with a fixed level2 and
 * whichever page name and chapters are present, each passed through TextFormatter.format.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.formatter.TextFormatter
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.model.PageType
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import org.json.JSONObject
import com.talviren.analytics.atinternet.dsl.ATInternetScope
import com.talviren.analytics.atinternet.dsl.atinternet

class TrackScheduleDayScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository
) {

    operator fun invoke(
        viewScreen: PageType,
        isTablet: Boolean,
    ) {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    // Called on the atinternet scope ahead of sendView, so both custom objects go
                    // into the same builder block as the view.
                    addCustomObjects(isTablet)
                    this.sendView {
                        level2(1)

                        // Null or empty fields are skipped rather than sent, so a PageType with
                        // only pageName set yields a view carrying just level2 and name.
                        if (!viewScreen.pageName.isNullOrEmpty()) {
                            name(TextFormatter.format(viewScreen.pageName))
                        }

                        if (!viewScreen.chapter1.isNullOrEmpty()) {
                            chapter1(TextFormatter.format(viewScreen.chapter1))
                        }

                        if (!viewScreen.chapter2.isNullOrEmpty()) {
                            chapter2(TextFormatter.format(viewScreen.chapter2))
                        }

                        if (!viewScreen.chapter3.isNullOrEmpty()) {
                            chapter3(TextFormatter.format(viewScreen.chapter3))
                        }
                    }
                }
            },
        )
    }

    // Tags the device type, once as a plain value and once as a certification object
    private fun ATInternetScope.addCustomObjects(isTablet: Boolean) {
        addCustomObject {
            name("device")
            value(if (isTablet) "APPtablet" else "APPsmartphone")
        }

        addCustomObject {
            name("certif")

            // For a tablet this map gives device=tablet and platform=app, unlike the APP-prefixed
            // plain value above.
            value(
                JSONObject(
                    mapOf(
                        "device" to if (isTablet) "tablet" else "smartphone",
                        "platform" to "app",
                    ),
                ),
            )
        }
    }
}
