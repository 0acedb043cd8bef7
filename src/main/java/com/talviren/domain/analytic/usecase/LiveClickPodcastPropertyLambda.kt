/*
 * Writes the "podcast" property from the item's concept title, attached only when that title is
 * non-null.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class LiveClickPodcastPropertyLambda(
    private val podcast: String,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("podcast")
        builder.value(podcast)
    }
}
