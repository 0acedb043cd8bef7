/*
 * When invoked, builds a card from the captured item pair's expression and metadata and passes it
 * to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.TemplateItemPair

internal class TemplateScreenDtoMapperMapSliderEpisodeItemsClosure1x3(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val item: TemplateItemPair
) : () -> Unit {
    override fun invoke() {
        callback((mapper.factory.card(item.expression, item.metadata)))
    }
}
