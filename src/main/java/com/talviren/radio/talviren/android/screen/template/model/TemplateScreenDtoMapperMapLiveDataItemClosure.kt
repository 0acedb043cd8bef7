/*
 * When invoked, builds live properties from the captured live data item's title, station id and
 * metadata and passes them to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.LiveDataItem

internal class TemplateScreenDtoMapperMapLiveDataItemClosure(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val item: LiveDataItem
) : () -> Unit {
    override fun invoke() {
        callback(mapper.factory.live(item.title, item.stationId, item.metadata))
    }
}
