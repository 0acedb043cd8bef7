/*
 * Reports a view of the playback queue screen to AT Internet through the analytic manager. Each
 * invoke builds one analytic payload, attaches the device-type custom objects, then sends the view
 * that ScreenViewBlock describes.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import javax.inject.Inject
import com.talviren.domain.tablet.repository.TabletRepository

/**
 * Track queue screen events
 */
class TrackPlayerQueueScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {

    operator fun invoke() {
        analyticManager.dispatch(analytic {
            atinternet {
                // Tablet status is read again on every call, not cached when the use case is
                // created.
                addViewScreenCustomObjects(tabletRepository.isTablet())
                sendView(ScreenViewBlock)
            }
        })
    }
}
