/*
 * Reports a failed storage migration as a Firebase event with no parameters; nothing is sent to
 * Amplitude.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import com.talviren.analytics.firebase.dsl.firebase

class TrackStorageMigrationErrorUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    // Named like TrackStorageMigrationCancelledUseCase's event, after its outcome.
    operator fun invoke() {
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        // Each call sends one event, so calling it twice reports two failures.
                        name("rf_storage_migration_error")
                    }
                }
            }
        )
    }
}
