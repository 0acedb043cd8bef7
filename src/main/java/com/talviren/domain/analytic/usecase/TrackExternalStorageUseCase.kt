package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.domain.download.DownloadRepository
import javax.inject.Inject

class TrackExternalStorageUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val downloadRepository: DownloadRepository
) {
    /**
     * Reports SD card availability and use as two Firebase user properties, with both flags sent as text,
     * such as "true" or "false".
     */
    fun exec() {
        // Both flags are read on the calling thread, since this method does not switch to a
        // background dispatcher.
        val isSdCardAvailable = downloadRepository.isExternalStorageAvailable()
        val isSdCardUsing = downloadRepository.isExternalStorageInUse()

        analyticManager.dispatch(
            analytic {
                firebase {
                    userProperty {
                        name("sd_card_available")
                        value("$isSdCardAvailable")
                    }
                    userProperty {
                        name("sd_card_using")
                        value("$isSdCardUsing")
                    }
                }
            }
        )
    }
}
