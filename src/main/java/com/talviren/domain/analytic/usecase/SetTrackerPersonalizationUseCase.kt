/*
 * Sets the Amplitude user property for the Batch installation ID when personalization consent
 * exists, and unsets it otherwise. Revoking consent therefore clears a value that was set earlier.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.batch.android.Batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import com.talviren.domain.rgpd.repository.RgpdRepository
class SetTrackerPersonalizationUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val rgpdRepository: RgpdRepository,
) {
    operator fun invoke() {
        // Without consent, Batch is not asked for the ID at all.
        val installationId = if (rgpdRepository.hasPersonalizationConsent()) {
            Batch.User.getInstallationID()
        } else {
            null
        }

        analyticManager.dispatch(
            analytic {
                amplitude {
                    // A null ID from Batch, even with consent, takes the unset branch.
                    if (installationId != null) {
                        setUserProperty {
                            name = BATCH_INSTALLATION_ID
                            value = installationId
                        }
                    } else {
                        unsetUserProperty {
                            name = BATCH_INSTALLATION_ID
                        }
                    }
                }
            }
        )
    }

    private companion object {
        const val BATCH_INSTALLATION_ID = "batch_installation_id"
    }
}
