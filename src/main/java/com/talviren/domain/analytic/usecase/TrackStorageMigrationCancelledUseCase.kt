/*
 * Builds one Firebase event with the analytic DSL and passes it to the injected AnalyticManager
 * each time invoke is called.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import com.talviren.analytics.firebase.dsl.firebase

class TrackStorageMigrationCancelledUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    operator fun invoke() {
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        // Changing this string changes which event name is recorded.
                        name("rf_storage_migration_cancelled")
                    }
                }
            }
        )
    }
}
