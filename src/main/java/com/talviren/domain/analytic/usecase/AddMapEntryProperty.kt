/*
 * Copies one map entry into an Amplitude property, key to key and value to value. SendViewEvent
 * calls it once for each entry of MapContent.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class AddMapEntryProperty(private val entry: Map.Entry<String, String>) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder): Unit = with(builder) { addMapEntryProperty() }

    private fun PropertyBuilder.addMapEntryProperty() {
        key(entry.key)
        value(entry.value)
    }
}
