/*
 * When invoked, builds a locale selector from the station's selectable locale and passes it to the
 * callback, making the same factory call as the live card data action.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import com.talviren.domain.station.model.StationDto

internal class TemplateScreenDtoMapperMapLiveLocaleSelectorClosure(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val station: StationDto
) : () -> Unit {
    override fun invoke() {
        callback(mapper.factory.localeSelector(station.localeSelector.selectableLocale))
    }
}
