package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent

/**
 * Null and empty search keys send the same placeholder, so the data cannot tell them apart.
 */
internal class TrackCommonClickSearchValue(private val clickEvent: SearchClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("valeur_recherchee")
        // A missing or empty search key means the click came from an automatic suggestion
        clickEvent.searchKey?.let {
            propertyBuilder.value(it.ifEmpty { "[[suggestions_auto]]" })
        } ?: propertyBuilder.value("[[suggestions_auto]]")
    }
}
