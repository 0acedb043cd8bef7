/*
 * Top-level analytic block for the initial properties: it hands its constructor values to an
 * amplitude block and then a batch block. Only readingOrder reaches both, so the same value lands
 * under ordre_lecture in each; the installation id, use case and consume type feed the amplitude
 * side alone.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.userprofile.model.ConsumeType

internal class InitialPropertiesAnalytic(
    private val batchInstallationId: String?,
    private val useCase: TrackUserPropertiesUseCase,
    private val readingOrder: String?,
    private val consumeType: ConsumeType?,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        analytic.amplitude(
            block = ApplyInitialProperties(
                batchInstallationId = batchInstallationId,
                useCase = useCase,
                readingOrder = readingOrder,
                consumeType = consumeType,
            ),
        )
        analytic.batch(
            block = ApplyInitialBatch(
                readingOrder = readingOrder,
            ),
        )
    }
}
