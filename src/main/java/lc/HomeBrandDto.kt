package lc

import androidx.annotation.ColorInt
import com.talviren.domain.brand.model.BrandDto

/**
 * A brand of the radio screen: its [live] main station (null while none is known) and its web
 * radios ([diffusions]), drawn on [backgroundColor].
 */
data class HomeBrandDto(
    val brandDto: BrandDto,
    @ColorInt val backgroundColor: Int,
    val live: HomeStationDto?,
    val diffusions: List<HomeStationDto>?,
)
