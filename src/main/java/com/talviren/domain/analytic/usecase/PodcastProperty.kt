/*
 * Adds a "podcast" property whose value is the concept's title, when applied as a block to a
 * PropertyBuilder.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.concept.ConceptModel

internal class PodcastProperty(private val show: ConceptModel.Concept): (PropertyBuilder) -> Unit {
    override fun invoke(addProperty: PropertyBuilder) {
        with(addProperty) {
            key("podcast")
            value(show.title)
        }
    }
}
