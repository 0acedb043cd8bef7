/*
 * Holds what a live screen needs and, only when invoked, chooses between two factory calls based
 * on the captured isLive flag, then hands the resulting properties to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import com.talviren.domain.station.model.StationDto
import templates.TemplateModule.Live.LiveInfo

internal class TemplateScreenDtoMapperGetLiveScreenDtoPropertiesClosure3(
    private val callback: (ScreenProperties) -> Unit,
    private val isLive: Boolean,
    private val mapper: TemplateScreenDto.Mapper,
    private val info: LiveInfo?,
    private val station: StationDto
) : () -> Unit {
    override fun invoke() {
        // Live content uses the live title, everything else the regular title.
        val p = if (isLive) {
            mapper.factory.live(
                info?.liveTitle,
                station.id,
                info?.metadata
            )
        } else {
            // If info is null, null title and metadata go to the factory, while station.id always
            // comes from the captured station.
            mapper.factory.episode(
                info?.title,
                station.id,
                true,
                info?.metadata
            )
        }
        callback(p)
    }
}
