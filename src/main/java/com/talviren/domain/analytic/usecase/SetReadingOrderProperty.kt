/*
 * Amplitude counterpart of SetInitialReadingOrderAttribute: names the property ordre_lecture and
 * passes the reading order through, null included.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class SetReadingOrderProperty(
    private val readingOrder: String?,
) : (PropertyBuilder) -> Unit {
    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("ordre_lecture")
        propertyBuilder.value(
            value = readingOrder,
        )
    }
}
