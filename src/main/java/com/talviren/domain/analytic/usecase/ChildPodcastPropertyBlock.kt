/*
 * Adds one event property keyed podcast_enfant that holds the given child podcast name;
 * SendEventBlock creates this block only when that name is non-null.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class ChildPodcastPropertyBlock(
    private val childPodcastName: String
) : (PropertyBuilder) -> Unit {
    override fun invoke(property: PropertyBuilder) {
        addProperty(property)
    }

    private fun addProperty(builder: PropertyBuilder) {
        builder.apply {
            key("podcast_enfant")
            value(childPodcastName)
        }
    }
}
