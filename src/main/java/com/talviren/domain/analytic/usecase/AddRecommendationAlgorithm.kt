/*
 * Sets the recommendation-algorithm property to the constant "aucun" on the given builder,
 * whatever the context.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

object AddRecommendationAlgorithm {
    fun addRecommendationAlgorithm(property: PropertyBuilder) {
        property.key("algorithme_recommandation")
        property.value("aucun")
    }
}
