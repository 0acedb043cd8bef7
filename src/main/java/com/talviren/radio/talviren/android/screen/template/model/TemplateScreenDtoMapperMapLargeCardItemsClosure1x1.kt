/*
 * When invoked, builds a card from the captured template item's expression and metadata and passes
 * it straight to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.TemplateItem

internal class TemplateScreenDtoMapperMapLargeCardItemsClosure1x1(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val item: TemplateItem
) : () -> Unit {
    override fun invoke() {
        callback((mapper.factory.card(item.expression, item.metadata)))
    }
}
