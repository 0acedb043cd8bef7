package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.buildEvent
import com.talviren.analytics.tracking.properties.storageEvent
import com.talviren.domain.download.DownloadRepository
import javax.inject.Inject

class TrackExternalStorageUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val downloadRepository: DownloadRepository
) {
    /**
     * Reports SD card availability and use as one storage event, with both flags sent as text,
     * such as "true" or "false".
     */
    fun exec() {
        // Both flags are read on the calling thread, since this method does not switch to a
        // background dispatcher.
        val isSdCardAvailable = downloadRepository.isSdCardAvailable()
        val isSdCardUsing = downloadRepository.isSdCardUsing()

        analyticManager.dispatch(
            buildEvent {
                storageEvent {
                    add {
                        name("sd_card_available")
                        value("$isSdCardAvailable")
                    }
                    add {
                        name("sd_card_using")
                        value("$isSdCardUsing")
                    }
                }
            }
        )
    }
}
