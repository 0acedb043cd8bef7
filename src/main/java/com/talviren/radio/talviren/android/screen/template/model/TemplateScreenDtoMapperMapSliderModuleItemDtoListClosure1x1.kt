/*
 * When invoked, builds a card that pairs a separately captured expression with the template item's
 * metadata, so the card's content need not come from the item itself.
 */
package com.talviren.radio.talviren.android.screen.template.model

import expressions.ExpressionDto
import screens.ScreenProperties
import templates.TemplateItem

internal class TemplateScreenDtoMapperMapSliderModuleItemDtoListClosure1x1(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val expression: ExpressionDto,
    private val item: TemplateItem
) : () -> Unit {
    override fun invoke() {
        callback(mapper.factory.card(expression, item.metadata))
    }
}
