/*
 * When invoked, builds an image entry from the item pair's expression value and metadata and
 * passes it to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.TemplateItemPair

internal class TemplateScreenDtoMapperMapSliderEpisodeItemsClosure1x4(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val item: TemplateItemPair
) : () -> Unit {
    override fun invoke() {
        callback((mapper.factory.image(item.expression.value, item.metadata)))
    }
}
