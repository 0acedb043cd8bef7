/*
 * When invoked, builds a locale selector from the captured station's selectable locale and hands
 * it to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import com.talviren.domain.station.model.StationDto

internal class TemplateScreenDtoMapperMapLiveCardDataClosure(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val station: StationDto
) : () -> Unit {
    override fun invoke() {
        // The locale is read from the station each time this runs, not when the object is
        // constructed.
        mapper.factory.localeSelector(
            station.localeSelector.selectableLocale
        ).let(callback)
    }
}
