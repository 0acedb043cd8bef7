package com.talviren.domain.analytic.usecase

import propertydsl.PropertyBuilder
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
