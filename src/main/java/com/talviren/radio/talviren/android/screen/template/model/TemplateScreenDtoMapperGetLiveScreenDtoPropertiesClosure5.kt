/*
 * Holds a station and optional live info, and when invoked builds podcast properties keyed by that
 * station and delivers them to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import com.talviren.domain.station.model.StationDto
import templates.TemplateModule.Live.LiveInfo

internal class TemplateScreenDtoMapperGetLiveScreenDtoPropertiesClosure5(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val station: StationDto,
    private val info: LiveInfo?
) : () -> Unit {
    override fun invoke() {
        // A null info leaves the metadata null; only the station id is required.
        mapper.factory.podcast(
            station.id,
            info?.metadata
        ).let(callback)
    }
}
