/*
 * Batch block that adds one string attribute, the possibly null reading order, via
 * SetInitialReadingOrderAttribute.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.batch.dsl.BatchScope

internal class ApplyInitialBatch(
    private val readingOrder: String?,
) : (BatchScope) -> Unit {
    override fun invoke(batchScope: BatchScope) {
        batchScope.stringAttribute(SetInitialReadingOrderAttribute(readingOrder))
    }
}
