/*
 * When invoked, builds a card from a text header's expression and metadata and passes it to the
 * callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.TemplateModule.Header
import templates.TemplateModule.Header.Content.Text

internal class TemplateScreenDtoMapperMapHeaderClosure(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val header: Header
) : () -> Unit {
    override fun invoke() {
        // The header must be a Text, or the cast throws when this runs rather than when the object
        // is constructed.
        val h = mapper.factory.card((header as Text).expression, (header as Text).metadata)
        callback(h)
    }
}
