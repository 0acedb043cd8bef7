package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import showmodel.ShowEntity

/**
 * Adds the "podcast" property, using the fetched show's title as its value.
 */
internal class PodcastProperty(private val show: ShowEntity): (PropertyBuilder) -> Unit {
    override fun invoke(addProperty: PropertyBuilder) {
        with(addProperty) {
            key("podcast")
            value(show.title)
        }
    }
}
