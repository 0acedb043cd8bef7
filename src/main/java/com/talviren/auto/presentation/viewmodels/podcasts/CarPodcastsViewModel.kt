/*
 * Builds the podcast entries for the car screen: start fetches the ordered brands and maps each
 * one, together with a URI leading to that brand's top concepts. The whole step runs inside
 * runWithNetwork, which is also handed an empty list of the same element type as the result.
 */
package com.talviren.auto.presentation.viewmodels.podcasts

import com.talviren.domain.brand.usecase.GetOrderedBrandsUseCase
import com.talviren.auto.domain.navigation.CarNavigationTarget.PodcastsDestination
import com.talviren.auto.domain.navigation.CarNavigationTarget.TopConceptsDestination
import com.talviren.auto.domain.usecase.BuildCarUriUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import javax.inject.Inject
import com.talviren.auto.presentation.mapper.CarPodcastMapper

class CarPodcastsViewModel @Inject constructor(
    private val getOrderedBrandsUseCase: GetOrderedBrandsUseCase,
    private val buildCarUriUseCase: BuildCarUriUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val mapper: CarPodcastMapper,
) {
    suspend fun start(destination: PodcastsDestination) =
        runWithNetworkUseCase.runWithNetwork(emptyList()) {
            getOrderedBrandsUseCase.getOrderedBrands().map { brand ->
                mapper.map(
                    brand,
                    buildPodcastUri(destination, brand.id),
                )
            }
        }

    /**
     * The incoming destination's brandId becomes brandBased and the listed brand's id becomes id,
     * which are the two fields CarTopConceptsViewModel reads from a TopConceptsDestination.
     */
    private fun buildPodcastUri(
        destination: PodcastsDestination,
        brandId: String,
    ) = buildCarUriUseCase.build(
        TopConceptsDestination(
            brandBased = destination.brandId,
            id = brandId,
        ),
    )
}
