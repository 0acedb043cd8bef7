/*
 * When invoked, builds podcast properties from the live data item's station id and metadata and
 * passes them to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.LiveDataItem

internal class TemplateScreenDtoMapperMapLiveDataItemClosure3(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val item: LiveDataItem
) : () -> Unit {
    override fun invoke() {
        callback(mapper.factory.podcast(item.stationId, item.metadata))
    }
}
