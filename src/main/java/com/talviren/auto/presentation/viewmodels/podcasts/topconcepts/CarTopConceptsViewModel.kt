/*
 * Turns one brand's top concepts into car list entries, each with a URI to that concept's
 * expressions. Inside runWithNetwork, start uses destination.id both to fetch the concepts and to
 * look up the brand, then maps every concept with its URI and the brand's fallback URL.
 */
package com.talviren.auto.presentation.viewmodels.podcasts.topconcepts

import usecase.GetBrandByIdUseCase
import com.talviren.auto.domain.navigation.CarNavigationTarget.ExpressionsDestination
import com.talviren.auto.domain.navigation.CarNavigationTarget.TopConceptsDestination
import com.talviren.auto.domain.usecase.BuildCarUriUseCase
import com.talviren.domain.recommendation.GetTopConceptsUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import javax.inject.Inject
import topconceptmapping.CarTopConceptMapper

class CarTopConceptsViewModel @Inject constructor(
    private val getTopConceptsUseCase: GetTopConceptsUseCase,
    private val getBrandByIdUseCase: GetBrandByIdUseCase,
    private val buildCarUriUseCase: BuildCarUriUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val mapper: CarTopConceptMapper,
) {
    suspend fun start(
        destination: TopConceptsDestination,
    ) = runWithNetworkUseCase.runWithNetwork(emptyList()) {
        val topConcepts = getTopConceptsUseCase(destination.id)
        // The brand is needed only for showFallbackUrl; if the lookup yields null, every mapped
        // entry gets a null brandFallbackUrl.
        val brand = getBrandByIdUseCase(destination.id)
        topConcepts.map { topConcept ->
            mapper.map(
                topConceptEntity = topConcept,
                uri = buildConceptUri(destination.brandBased, topConcept.id),
                brandFallbackUrl = brand?.showFallbackUrl,
            )
        }
    }

    /**
     * brandBased passes through unchanged from the incoming destination, so the outer brand
     * context carries into each expressions link, while id is the concept's own id.
     */
    private fun buildConceptUri(
        brandId: String,
        conceptId: String,
    ) = buildCarUriUseCase.build(
        ExpressionsDestination(
            brandBased = brandId,
            id = conceptId,
        ),
    )
}
