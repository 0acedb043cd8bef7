/*
 * Fills a batch string attribute named ordre_lecture with the reading order, passing it through
 * unchanged even when null.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.batch.dsl.StringAttributeScope

internal class SetInitialReadingOrderAttribute(
    private val readingOrder: String?,
) : (StringAttributeScope) -> Unit {
    override fun invoke(stringAttribute: StringAttributeScope) {
        stringAttribute.name("ordre_lecture")
        stringAttribute.value(
            value = readingOrder,
        )
    }
}
