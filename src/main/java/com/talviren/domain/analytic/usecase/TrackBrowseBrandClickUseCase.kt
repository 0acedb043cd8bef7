/*
 * Records a brand click in analytics and picks the podcast or radio event by brand type. The
 * tracking call runs inside the block given to runOnDispatcher.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.utils.extension.runOnDispatcher
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject

class TrackBrowseBrandClickUseCase @Inject constructor(
    private val analyticDomain: AnalyticDomain,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    fun execute(brandDto: BrandDto) {
        coroutineDispatcherProvider.runOnDispatcher {
            // Any type that isPodcast rejects, including unknown ones, is tracked as a radio
            // click.
            if (BrandType.isPodcast(brandDto.brandType))
                analyticDomain.trackPodcastBrandClick(brandDto)
            else
                analyticDomain.trackRadioBrandClick(brandDto)
        }
    }
}
