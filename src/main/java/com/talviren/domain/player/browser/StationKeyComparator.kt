/*
 * Orders stations by applying the supplied string comparator to their keys, so the caller decides
 * the sort rules.
 */
package com.talviren.domain.player.browser

import com.talviren.domain.station.model.StationDto
import java.util.Comparator

class StationKeyComparator(
    private val comparator: Comparator<String>,
) : Comparator<StationDto> {
    override fun compare(o1: StationDto, o2: StationDto) = comparator.compare(o1.key, o2.key)
}
