/*
 * When invoked, builds a card from an image header's expression and metadata and passes it to the
 * callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.TemplateModule.Header
import templates.TemplateModule.Header.Content.Image

internal class TemplateScreenDtoMapperMapHeaderClosure3(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val header: Header
) : () -> Unit {
    override fun invoke() {
        // The header must be an Image, or the cast throws when this runs.
        mapper.factory.card(
            (header as Image).expression,
            (header as Image).metadata
        ).let(callback)
    }
}
