/*
 * When invoked, builds a card from the captured expression item, takes its metadata from the
 * separate template item, and passes the card to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import expressions.ExpressionDto
import screens.ScreenProperties
import templates.TemplateItem

internal class TemplateScreenDtoMapperMapSliderSmallCardClosure2x1x1(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val item: ExpressionDto.Item,
    private val template: TemplateItem
) : () -> Unit {
    override fun invoke() {
        mapper.factory.card(item, template.metadata).let(callback)
    }
}
