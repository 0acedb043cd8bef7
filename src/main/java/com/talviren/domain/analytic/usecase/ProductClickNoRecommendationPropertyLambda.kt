/*
 * A stateless singleton that always writes "algorithme_recommandation" with the fixed value
 * "aucun", whatever the event.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal object ProductClickNoRecommendationPropertyLambda : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("algorithme_recommandation")
        builder.value("aucun")
    }
}
